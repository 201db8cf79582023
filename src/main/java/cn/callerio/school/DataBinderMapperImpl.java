/*
 * Turns a layout id and its inflated root view into a binding by one of two routes. The nineteen
 * layouts of INTERNAL_LAYOUT_ID_LOOKUP are built directly in a switch, and the layouts of BY_NAME
 * are built by reflection in bindByName. getDataBinder tries the switch first and otherwise falls
 * back to bindByName, which gives null for a layout in neither table. getLayoutId runs the other
 * way, from a root tag to a layout id, over both tables, while convertBrIdToString maps BR ids to
 * names; the two lookup holders are filled only when first used.
 */
package cn.callerio.school;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.callerio.school.databinding.ActivityAcademyBindingImpl;
import cn.callerio.school.databinding.ActivityBindPhone2BindingImpl;
import cn.callerio.school.databinding.ActivityBindPhone3BindingImpl;
import cn.callerio.school.databinding.ActivityForgetPasswordBindingImpl;
import cn.callerio.school.databinding.ActivityLoginByPhoneBindingImpl;
import cn.callerio.school.databinding.ActivitySchoolBindingImpl;
import cn.callerio.school.databinding.ActivityTeamReviewBindingImpl;
import cn.callerio.school.databinding.ActivityYearBindingImpl;
import cn.callerio.school.databinding.ApplyStudentResultBindingImpl;
import cn.callerio.school.databinding.ApplyTeacherResultBindingImpl;
import cn.callerio.school.databinding.DatabindingToolbarBindingImpl;
import cn.callerio.school.databinding.FragmentDialogHomeSignBindingImpl;
import cn.callerio.school.databinding.FragmentGoodArticleBindingImpl;
import cn.callerio.school.databinding.FragmentSearchArticleBindingImpl;
import cn.callerio.school.databinding.FragmentUserCenterBindingImpl;
import cn.callerio.school.databinding.HeaderViewBindingImpl;
import cn.callerio.school.databinding.MainActivityBindingImpl;
import cn.callerio.school.databinding.TeamCreate2BindingImpl;
import cn.callerio.school.databinding.UserInfoBindingImpl;

/**
 * Maps the app's data binding layouts to their bindings. A layout is only bound when its root
 * carries the tag "layout/<name>_0" that the processed layout gives it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These codes only need to be distinct and above zero, because SparseIntArray.get answers 0 for
   * a missing key and getDataBinder treats 0 as "not in the switch". Their order need not follow
   * the puts below.
   */
  private static final int LAYOUT_ACTIVITYACADEMY = 1;

  private static final int LAYOUT_ACTIVITYBINDPHONE2 = 2;

  private static final int LAYOUT_ACTIVITYBINDPHONE3 = 3;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYLOGINBYPHONE = 5;

  private static final int LAYOUT_ACTIVITYSCHOOL = 6;

  private static final int LAYOUT_ACTIVITYTEAMREVIEW = 7;

  private static final int LAYOUT_ACTIVITYYEAR = 8;

  private static final int LAYOUT_DATABINDINGTOOLBAR = 9;

  private static final int LAYOUT_FRAGMENTGOODARTICLE = 10;

  private static final int LAYOUT_FRAGMENTSEARCHARTICLE = 11;

  private static final int LAYOUT_MAINACTIVITY = 12;

  private static final int LAYOUT_APPLYSTUDENTRESULT = 13;

  private static final int LAYOUT_APPLYTEACHERRESULT = 14;

  private static final int LAYOUT_FRAGMENTUSERCENTER = 15;

  private static final int LAYOUT_HEADERVIEW = 16;

  private static final int LAYOUT_TEAMCREATE2 = 17;

  private static final int LAYOUT_USERINFO = 18;

  private static final int LAYOUT_FRAGMENTDIALOGHOMESIGN = 19;

  /**
   * Maps each R.layout id to its switch code, one entry per case of getDataBinder; sized for its
   * 19 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // A layout added here also needs a constant above, a case in the switch and a tag in
    // InnerLayoutIdLookup. If it has a code but no case, getDataBinder matches no case and falls
    // back to bindByName.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.activity_academy, LAYOUT_ACTIVITYACADEMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.activity_bind_phone2, LAYOUT_ACTIVITYBINDPHONE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.activity_bind_phone3, LAYOUT_ACTIVITYBINDPHONE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.activity_login_by_phone, LAYOUT_ACTIVITYLOGINBYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.activity_school, LAYOUT_ACTIVITYSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.activity_team_review, LAYOUT_ACTIVITYTEAMREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.activity_year, LAYOUT_ACTIVITYYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.databinding_toolbar, LAYOUT_DATABINDINGTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.fragment_dialog_home_sign, LAYOUT_FRAGMENTDIALOGHOMESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.fragment_good_article, LAYOUT_FRAGMENTGOODARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.fragment_search_article, LAYOUT_FRAGMENTSEARCHARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.apply_student_result, LAYOUT_APPLYSTUDENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.apply_teacher_result, LAYOUT_APPLYTEACHERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.fragment_user_center, LAYOUT_FRAGMENTUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.header_view, LAYOUT_HEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.team_create2, LAYOUT_TEAMCREATE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.user_info, LAYOUT_USERINFO);
  }


  /**
   * Layouts of the Epoxy item bindings and of news/ui/task/BaseAdapter's rows. Their binding
   * classes are looked up by name, so a layout is bound as soon as its
   * cn.callerio.school.databinding.<Name>BindingImpl is part of the build; until then
   * getDataBinder returns null for it, as for any unknown layout.
   */
  private static final SparseArray<String> BY_NAME = new SparseArray<String>(32);

  static {
    // Each value must equal the layout's resource name, since bindByName derives both the expected
    // tag and the class name from it.
    BY_NAME.put(cn.callerio.school.R.layout.fragment_special_event_item, "fragment_special_event_item");
    BY_NAME.put(cn.callerio.school.R.layout.item_academy, "item_academy");
    BY_NAME.put(cn.callerio.school.R.layout.item_activity, "item_activity");
    BY_NAME.put(cn.callerio.school.R.layout.item_activity_banner, "item_activity_banner");
    BY_NAME.put(cn.callerio.school.R.layout.item_activity_menu, "item_activity_menu");
    BY_NAME.put(cn.callerio.school.R.layout.item_admission_date, "item_admission_date");
    BY_NAME.put(cn.callerio.school.R.layout.item_article, "item_article");
    BY_NAME.put(cn.callerio.school.R.layout.item_article_category, "item_article_category");
    BY_NAME.put(cn.callerio.school.R.layout.item_article_empty, "item_article_empty");
    BY_NAME.put(cn.callerio.school.R.layout.item_article_history, "item_article_history");
    BY_NAME.put(cn.callerio.school.R.layout.item_good_article, "item_good_article");
    BY_NAME.put(cn.callerio.school.R.layout.item_home_sign, "item_home_sign");
    BY_NAME.put(cn.callerio.school.R.layout.item_loading_more, "item_loading_more");
    BY_NAME.put(cn.callerio.school.R.layout.item_new_activity, "item_new_activity");
    BY_NAME.put(cn.callerio.school.R.layout.item_new_activity_banner, "item_new_activity_banner");
    BY_NAME.put(cn.callerio.school.R.layout.item_new_activity_menu, "item_new_activity_menu");
    BY_NAME.put(cn.callerio.school.R.layout.item_school, "item_school");
    BY_NAME.put(cn.callerio.school.R.layout.item_school_category, "item_school_category");
    BY_NAME.put(cn.callerio.school.R.layout.item_school_header, "item_school_header");
    BY_NAME.put(cn.callerio.school.R.layout.item_search_history, "item_search_history");
    BY_NAME.put(cn.callerio.school.R.layout.item_sub_category, "item_sub_category");
    BY_NAME.put(cn.callerio.school.R.layout.item_sxx_user_details_header, "item_sxx_user_details_header");
    BY_NAME.put(cn.callerio.school.R.layout.item_team, "item_team");
    BY_NAME.put(cn.callerio.school.R.layout.item_team_details_header, "item_team_details_header");
    BY_NAME.put(cn.callerio.school.R.layout.item_team_member, "item_team_member");
    BY_NAME.put(cn.callerio.school.R.layout.item_team_tip, "item_team_tip");
    BY_NAME.put(cn.callerio.school.R.layout.item_text, "item_text");
    BY_NAME.put(cn.callerio.school.R.layout.item_user, "item_user");
    BY_NAME.put(cn.callerio.school.R.layout.item_usercenter_banner, "item_usercenter_banner");
    BY_NAME.put(cn.callerio.school.R.layout.item_usercenter_bottom, "item_usercenter_bottom");
    BY_NAME.put(cn.callerio.school.R.layout.item_usercenter_line, "item_usercenter_line");
    BY_NAME.put(cn.callerio.school.R.layout.item_usercenter_top, "item_usercenter_top");
    BY_NAME.put(cn.callerio.school.R.layout.item_webview, "item_webview");
    BY_NAME.put(cn.callerio.school.R.layout.item_year, "item_year");
  }

  /**
   * The reflective route: find the layout's name, check the root tag against it, turn the name
   * into a class name and call that class's (DataBindingComponent, View) constructor.
   */
  private static ViewDataBinding bindByName(DataBindingComponent component, View view, int layoutId) {
    // layoutId is an R.layout id, the same key the switch table uses.
    String name = BY_NAME.get(layoutId);
    if (name == null) {
      // Not a BY_NAME layout: null, the answer for any layout this mapper does not know.
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      // A known layout whose root has no tag is an error, not a null result, the same as in the
      // switch route.
      throw new RuntimeException("view must have a tag");
    }
    // For item_article the root must carry exactly "layout/item_article_0"; any other tag is
    // rejected.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    // The prefix is the package of the binding classes, so every BY_NAME layout must have its
    // class there.
    StringBuilder cls = new StringBuilder("cn.callerio.school.databinding.");
    // Only the first letter of each underscore-separated part is upper-cased, so
    // item_usercenter_top becomes ItemUsercenterTop and the class is ItemUsercenterTopBindingImpl.
    // Every part must be non-empty, because charAt(0) throws on an empty part such as one left by
    // a double underscore.
    for (String part : name.split("_")) {
      cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    cls.append("BindingImpl");
    try {
      // getConstructor finds only a public constructor with exactly these two parameter types.
      return (ViewDataBinding) Class.forName(cls.toString())
          .getConstructor(DataBindingComponent.class, View.class)
          .newInstance(component, view);
    } catch (ClassNotFoundException e) {
      // ClassNotFoundException is itself a ReflectiveOperationException, so this catch has to come
      // first for a missing class to give null rather than an exception.
      return null;
    } catch (ReflectiveOperationException e) {
      // Any other reflective failure ends in a RuntimeException that names the class. Examples are
      // a missing matching constructor, or the constructor throwing, which arrives as
      // InvocationTargetException.
      throw new RuntimeException("Cannot create " + cls, e);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 for any layout outside the switch table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read here only for switch layouts; for the others, bindByName does its own
      // check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: the exact tag "layout/<name>_0" builds that layout's
      // binding, and any other tag throws an IllegalArgumentException naming the layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACADEMY: {
          // Compared with equals on the tag object, so a tag that is not a String never matches.
          if ("layout/activity_academy_0".equals(tag)) {
            return new ActivityAcademyBindingImpl(component, view);
          }
          // A wrong tag throws rather than returning null, so a view inflated from another layout,
          // or one whose root tag was changed, fails loudly here.
          throw new IllegalArgumentException("The tag for activity_academy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE2: {
          if ("layout/activity_bind_phone2_0".equals(tag)) {
            return new ActivityBindPhone2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE3: {
          if ("layout/activity_bind_phone3_0".equals(tag)) {
            return new ActivityBindPhone3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINBYPHONE: {
          if ("layout/activity_login_by_phone_0".equals(tag)) {
            return new ActivityLoginByPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_by_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHOOL: {
          if ("layout/activity_school_0".equals(tag)) {
            return new ActivitySchoolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_school is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMREVIEW: {
          if ("layout/activity_team_review_0".equals(tag)) {
            return new ActivityTeamReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYEAR: {
          if ("layout/activity_year_0".equals(tag)) {
            return new ActivityYearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_year is invalid. Received: " + tag);
        }
        case  LAYOUT_DATABINDINGTOOLBAR: {
          if ("layout/databinding_toolbar_0".equals(tag)) {
            return new DatabindingToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for databinding_toolbar is invalid. Received: " + tag);
        }
        // This case sits apart from its code, 19; a switch matches by value, so the order of the
        // cases does not matter.
        case  LAYOUT_FRAGMENTDIALOGHOMESIGN: {
          if ("layout/fragment_dialog_home_sign_0".equals(tag)) {
            return new FragmentDialogHomeSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_home_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOODARTICLE: {
          if ("layout/fragment_good_article_0".equals(tag)) {
            return new FragmentGoodArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_good_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHARTICLE: {
          if ("layout/fragment_search_article_0".equals(tag)) {
            return new FragmentSearchArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_article is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLYSTUDENTRESULT: {
          if ("layout/apply_student_result_0".equals(tag)) {
            return new ApplyStudentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for apply_student_result is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLYTEACHERRESULT: {
          if ("layout/apply_teacher_result_0".equals(tag)) {
            return new ApplyTeacherResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for apply_teacher_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCENTER: {
          if ("layout/fragment_user_center_0".equals(tag)) {
            return new FragmentUserCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_center is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEW: {
          if ("layout/header_view_0".equals(tag)) {
            return new HeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TEAMCREATE2: {
          if ("layout/team_create2_0".equals(tag)) {
            return new TeamCreate2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for team_create2 is invalid. Received: " + tag);
        }
        case  LAYOUT_USERINFO: {
          if ("layout/user_info_0".equals(tag)) {
            return new UserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached for every layout outside the switch table, and for a code that has no case.
    return bindByName(component, view, layoutId);
  }

  /**
   * Any input, including a null or empty array, gives null, so a multi-root inflation yields no
   * binding from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a merge root.
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0, the value for an unknown tag, without touching the map.
    if (tag == null) {
      return 0;
    }
    // "layout/item_article_0" gives R.layout.item_article; a tag found in neither table gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for an id outside 0 to 31.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The data binding runtime also registers these mappers, so their libraries' own layouts are
    // bound by them rather than here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class: it is initialized, and sKeys is built, only on the first convertBrIdToString
   * call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // The array index is the BR id, so this order must match BR's numbers exactly.
      String[] names = {"_all", "academy", "activity", "article", "banners", "category",
          "clickListener", "count", "dialogs", "duration", "fragment", "isMy", "isNoSearch",
          "isSchool", "keyword", "loading", "menu", "model", "name", "pagerAdapter", "school",
          "team", "tip", "title", "toSearch", "toSign", "toUser", "type", "url", "user",
          "visibility", "year"};
      // Entry i maps id i to names[i]; for example, 17 maps to "model".
      for (int i = 0; i < names.length; i++) {
        sKeys.put(i, names[i]);
      }
    }
  }

  /**
   * Also filled on first use, by the first getLayoutId call. By then BY_NAME is filled, since the
   * outer class is initialized before any of its methods runs.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Ends up with 53 entries: 34 derived from BY_NAME and 19 listed below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Tags of the reflective layouts are derived from their names, so adding a layout to BY_NAME
      // makes its tag known here too.
      for (int i = 0; i < BY_NAME.size(); i++) {
        sKeys.put("layout/" + BY_NAME.valueAt(i) + "_0", BY_NAME.keyAt(i));
      }
      // The switch layouts are listed by hand; none shares a name with a BY_NAME layout, so no put
      // below replaces one above.
      sKeys.put("layout/activity_academy_0", cn.callerio.school.R.layout.activity_academy);
      sKeys.put("layout/activity_bind_phone2_0", cn.callerio.school.R.layout.activity_bind_phone2);
      sKeys.put("layout/activity_bind_phone3_0", cn.callerio.school.R.layout.activity_bind_phone3);
      sKeys.put("layout/activity_forget_password_0", cn.callerio.school.R.layout.activity_forget_password);
      sKeys.put("layout/activity_login_by_phone_0", cn.callerio.school.R.layout.activity_login_by_phone);
      sKeys.put("layout/activity_school_0", cn.callerio.school.R.layout.activity_school);
      sKeys.put("layout/activity_team_review_0", cn.callerio.school.R.layout.activity_team_review);
      sKeys.put("layout/activity_year_0", cn.callerio.school.R.layout.activity_year);
      sKeys.put("layout/databinding_toolbar_0", cn.callerio.school.R.layout.databinding_toolbar);
      sKeys.put("layout/fragment_dialog_home_sign_0", cn.callerio.school.R.layout.fragment_dialog_home_sign);
      sKeys.put("layout/fragment_good_article_0", cn.callerio.school.R.layout.fragment_good_article);
      sKeys.put("layout/fragment_search_article_0", cn.callerio.school.R.layout.fragment_search_article);
      sKeys.put("layout/main_activity_0", cn.callerio.school.R.layout.main_activity);
      sKeys.put("layout/apply_student_result_0", cn.callerio.school.R.layout.apply_student_result);
      sKeys.put("layout/apply_teacher_result_0", cn.callerio.school.R.layout.apply_teacher_result);
      sKeys.put("layout/fragment_user_center_0", cn.callerio.school.R.layout.fragment_user_center);
      sKeys.put("layout/header_view_0", cn.callerio.school.R.layout.header_view);
      sKeys.put("layout/team_create2_0", cn.callerio.school.R.layout.team_create2);
      sKeys.put("layout/user_info_0", cn.callerio.school.R.layout.user_info);
    }
  }
}

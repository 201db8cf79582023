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

import cn.callerio.school.databinding.ActivityTeamReviewBindingImpl;
import cn.callerio.school.databinding.FragmentDialogHomeSignBindingImpl;
import cn.callerio.school.databinding.FragmentGoodArticleBindingImpl;
import cn.callerio.school.databinding.FragmentSearchArticleBindingImpl;
import cn.callerio.school.databinding.MainActivityBindingImpl;

/**
 * Maps the app's data binding layouts to their bindings. A layout is only bound when its root
 * carries the tag "layout/<name>_0" that the processed layout gives it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYTEAMREVIEW = 1;

  private static final int LAYOUT_FRAGMENTDIALOGHOMESIGN = 2;

  private static final int LAYOUT_FRAGMENTGOODARTICLE = 3;

  private static final int LAYOUT_FRAGMENTSEARCHARTICLE = 4;

  private static final int LAYOUT_MAINACTIVITY = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.activity_team_review, LAYOUT_ACTIVITYTEAMREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.fragment_dialog_home_sign, LAYOUT_FRAGMENTDIALOGHOMESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.fragment_good_article, LAYOUT_FRAGMENTGOODARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.fragment_search_article, LAYOUT_FRAGMENTSEARCHARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.callerio.school.R.layout.main_activity, LAYOUT_MAINACTIVITY);
  }


  /**
   * Layouts of the Epoxy item bindings and of news/ui/task/BaseAdapter's rows. Their binding
   * classes are looked up by name, so a layout is bound as soon as its
   * cn.callerio.school.databinding.<Name>BindingImpl is part of the build; until then
   * getDataBinder returns null for it, as for any unknown layout.
   */
  private static final SparseArray<String> BY_NAME = new SparseArray<String>(32);

  static {
    BY_NAME.put(cn.callerio.school.R.layout.fragment_special_event_item, "fragment_special_event_item");
    BY_NAME.put(cn.callerio.school.R.layout.item_academy, "item_academy");
    BY_NAME.put(cn.callerio.school.R.layout.item_activity, "item_activity");
    BY_NAME.put(cn.callerio.school.R.layout.item_activity_banner, "item_activity_banner");
    BY_NAME.put(cn.callerio.school.R.layout.item_activity_menu, "item_activity_menu");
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

  private static ViewDataBinding bindByName(DataBindingComponent component, View view, int layoutId) {
    String name = BY_NAME.get(layoutId);
    if (name == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    StringBuilder cls = new StringBuilder("cn.callerio.school.databinding.");
    for (String part : name.split("_")) {
      cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    cls.append("BindingImpl");
    try {
      return (ViewDataBinding) Class.forName(cls.toString())
          .getConstructor(DataBindingComponent.class, View.class)
          .newInstance(component, view);
    } catch (ClassNotFoundException e) {
      return null;
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Cannot create " + cls, e);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTEAMREVIEW: {
          if ("layout/activity_team_review_0".equals(tag)) {
            return new ActivityTeamReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_review is invalid. Received: " + tag);
        }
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
      }
    }
    return bindByName(component, view, layoutId);
  }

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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      String[] names = {"_all", "academy", "activity", "article", "banners", "category",
          "clickListener", "count", "dialogs", "duration", "fragment", "isMy", "isNoSearch",
          "isSchool", "keyword", "loading", "menu", "model", "name", "pagerAdapter", "school",
          "team", "tip", "title", "toSearch", "toSign", "toUser", "type", "url", "user",
          "visibility", "year"};
      for (int i = 0; i < names.length; i++) {
        sKeys.put(i, names[i]);
      }
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      for (int i = 0; i < BY_NAME.size(); i++) {
        sKeys.put("layout/" + BY_NAME.valueAt(i) + "_0", BY_NAME.keyAt(i));
      }
      sKeys.put("layout/activity_team_review_0", cn.callerio.school.R.layout.activity_team_review);
      sKeys.put("layout/fragment_dialog_home_sign_0", cn.callerio.school.R.layout.fragment_dialog_home_sign);
      sKeys.put("layout/fragment_good_article_0", cn.callerio.school.R.layout.fragment_good_article);
      sKeys.put("layout/fragment_search_article_0", cn.callerio.school.R.layout.fragment_search_article);
      sKeys.put("layout/main_activity_0", cn.callerio.school.R.layout.main_activity);
    }
  }
}

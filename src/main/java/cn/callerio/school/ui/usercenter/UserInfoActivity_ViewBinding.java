/*
 * Connects UserInfoActivity's layout to its fields and its click handler. The constructor looks up
 * each view by id, casts the typed ones, stores fourteen fields on the activity and gives eleven
 * views a DebouncingOnClickListener that forwards to target.onClick. Views used only for clicks
 * are kept in this object's own fields so that unbind can remove their listeners. unbind nulls
 * every field it set, detaches every listener, and works only once.
 */
package cn.callerio.school.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.lordenor.wxrd.widget.BothTextView;
import com.lordenor.wxrd.widget.DivideRelativeLayout;
import com.lordenor.wxrd.widget.TitleBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null here is how a second unbind call is
   * detected.
   */
  private UserInfoActivity target;

  /**
   * This field and the View fields below it hold each clickable view only so that unbind can clear
   * its listener. Some of them are the same objects that are also stored on the activity.
   */
  private View userCoverView;

  private View userNameView;

  private View userSexView;

  private View bindQqView;

  private View bindWxView;

  private View userAlipayView;

  private View userPersonView;

  private View userAddressView;

  private View bindPhoneLayoutView;

  private View resetPwdView;

  private View loginOutView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. Each listener captures target rather than view,
    // and receives the clicked view as its argument.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar_container, "field 'mTitleBar'", TitleBar.class);
    // findRequiredView throws IllegalStateException, carrying the quoted description, when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_user_cover, "field 'mLayout' and method 'onClick'");
    // mLayout is declared as a plain View, so no cast is needed.
    target.mLayout = view;
    userCoverView = view;
    // All eleven listeners call the same target.onClick, so UserInfoActivity must tell the clicks
    // apart by the view passed in. DebouncingOnClickListener drops rapid repeat clicks before they
    // reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_user_cover, "field 'mCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bv_user_name, "field 'mUserName' and method 'onClick'");
    // castView checks the found view against BothTextView and throws IllegalStateException if the
    // layout declares another type.
    target.mUserName = Utils.castView(view, R.id.bv_user_name, "field 'mUserName'", BothTextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bv_user_sex, "field 'mUserSex' and method 'onClick'");
    target.mUserSex = Utils.castView(view, R.id.bv_user_sex, "field 'mUserSex'", BothTextView.class);
    userSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mBindPhone = Utils.findRequiredViewAsType(source, R.id.fv_bind_phone, "field 'mBindPhone'", BothTextView.class);
    target.mBindSina = Utils.findRequiredViewAsType(source, R.id.fv_bind_sina, "field 'mBindSina'", BothTextView.class);
    view = Utils.findRequiredView(source, R.id.fv_bind_qq, "field 'mBindQQ' and method 'onClick'");
    target.mBindQQ = Utils.castView(view, R.id.fv_bind_qq, "field 'mBindQQ'", BothTextView.class);
    bindQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fv_bind_wx, "field 'mBindWx' and method 'onClick'");
    target.mBindWx = Utils.castView(view, R.id.fv_bind_wx, "field 'mBindWx'", BothTextView.class);
    bindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bv_user_alipay, "field 'mBindAlipay' and method 'onClick'");
    target.mBindAlipay = Utils.castView(view, R.id.bv_user_alipay, "field 'mBindAlipay'", BothTextView.class);
    userAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bvLevel = Utils.findRequiredViewAsType(source, R.id.bv_level, "field 'bvLevel'", DivideRelativeLayout.class);
    target.leveName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'leveName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bv_user_person, "field 'userPerson' and method 'onClick'");
    target.userPerson = Utils.castView(view, R.id.bv_user_person, "field 'userPerson'", BothTextView.class);
    userPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.leveValue = Utils.findRequiredViewAsType(source, R.id.tv_level_value, "field 'leveValue'", TextView.class);
    // The last four clickable views have no field on the activity, so only this binding holds
    // them.
    view = Utils.findRequiredView(source, R.id.bv_user_address, "method 'onClick'");
    userAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dl_bind_phone, "method 'onClick'");
    bindPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "method 'onClick'");
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated call fails at the check
    // above instead of running the cleanup twice.
    this.target = null;

    target.mTitleBar = null;
    target.mLayout = null;
    target.mCover = null;
    target.mUserName = null;
    target.mUserSex = null;
    target.mBindPhone = null;
    target.mBindSina = null;
    target.mBindQQ = null;
    target.mBindWx = null;
    target.mBindAlipay = null;
    target.bvLevel = null;
    target.leveName = null;
    target.userPerson = null;
    target.leveValue = null;

    // Setting the listeners to null removes the anonymous listeners that capture target, so these
    // views no longer reach the activity through them.
    userCoverView.setOnClickListener(null);
    userCoverView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    userSexView.setOnClickListener(null);
    userSexView = null;
    bindQqView.setOnClickListener(null);
    bindQqView = null;
    bindWxView.setOnClickListener(null);
    bindWxView = null;
    userAlipayView.setOnClickListener(null);
    userAlipayView = null;
    userPersonView.setOnClickListener(null);
    userPersonView = null;
    userAddressView.setOnClickListener(null);
    userAddressView = null;
    bindPhoneLayoutView.setOnClickListener(null);
    bindPhoneLayoutView = null;
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}

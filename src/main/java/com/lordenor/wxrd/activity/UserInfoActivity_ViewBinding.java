/*
 * Wires the views of the user-info screen into a UserInfoActivity and routes their clicks to it.
 * The constructor looks up each view under a root view, stores typed references in the activity's
 * fields, and gives each clickable view a debouncing listener that forwards to target.onClick. The
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind nulls the activity's fields and removes every listener, and it may run only
 * once per binding.
 */
package com.lordenor.wxrd.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.widget.BothTextView;
import com.lordenor.wxrd.widget.DivideRelativeLayout;
import com.lordenor.wxrd.widget.TitleBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it back to null, and a null value means the bindings are
   * already cleared.
   */
  private UserInfoActivity target;

  /**
   * Each of these View fields keeps a view that received a click listener, so unbind can remove
   * that listener later; they are assigned only in the two-argument constructor.
   */
  private View userCoverLayout;

  private View userNameView;

  private View userSexView;

  private View bindQqView;

  private View bindWxView;

  private View bindAlipayView;

  private View userPersonView;

  private View userAddressView;

  private View bindPhoneView;

  private View resetPwdView;

  private View loginOutView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that is both stored and clickable, so one lookup
    // serves the field, the kept reference and the listener.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar_container, "field 'mTitleBar'", TitleBar.class);
    // The description string is used only to name the field and method in the failure message when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_user_cover, "field 'mLayout' and method 'onClick'");
    target.mLayout = view;
    userCoverLayout = view;
    // The debouncing listener filters rapid repeated clicks before anything reaches the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onClick, so the activity must tell the
        // clicks apart by the id of p0.
        target.onClick(p0);
      }
    });
    target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_user_cover, "field 'mCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bv_user_name, "field 'mUserName' and method 'onClick'");
    // castView checks the found view against BothTextView, so a layout that uses another widget
    // class at this id fails here rather than at a later use.
    target.mUserName = Utils.castView(view, R.id.bv_user_name, "field 'mUserName'", BothTextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bv_user_sex, "field 'mUserSex' and method 'onClick'");
    target.mUserSex = Utils.castView(view, R.id.bv_user_sex, "field 'mUserSex'", BothTextView.class);
    userSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Phone and Sina rows are bound as fields only and get no listener here; phone clicks arrive
    // through dl_bind_phone below.
    target.mBindPhone = Utils.findRequiredViewAsType(source, R.id.fv_bind_phone, "field 'mBindPhone'", BothTextView.class);
    target.mBindSina = Utils.findRequiredViewAsType(source, R.id.fv_bind_sina, "field 'mBindSina'", BothTextView.class);
    view = Utils.findRequiredView(source, R.id.fv_bind_qq, "field 'mBindQQ' and method 'onClick'");
    target.mBindQQ = Utils.castView(view, R.id.fv_bind_qq, "field 'mBindQQ'", BothTextView.class);
    bindQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fv_bind_wx, "field 'mBindWx' and method 'onClick'");
    target.mBindWx = Utils.castView(view, R.id.fv_bind_wx, "field 'mBindWx'", BothTextView.class);
    bindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bv_user_alipay, "field 'mBindAlipay' and method 'onClick'");
    target.mBindAlipay = Utils.castView(view, R.id.bv_user_alipay, "field 'mBindAlipay'", BothTextView.class);
    bindAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bvLevel = Utils.findRequiredViewAsType(source, R.id.bv_level, "field 'bvLevel'", DivideRelativeLayout.class);
    target.leveName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'leveName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bv_user_person, "field 'userPerson' and method 'onClick'");
    target.userPerson = Utils.castView(view, R.id.bv_user_person, "field 'userPerson'", BothTextView.class);
    userPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leveValue = Utils.findRequiredViewAsType(source, R.id.tv_level_value, "field 'leveValue'", TextView.class);
    // Address, phone-binding, reset-password and logout views get click listeners but are not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.bv_user_address, "method 'onClick'");
    userAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dl_bind_phone, "method 'onClick'");
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "method 'onClick'");
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise try to clear listeners through fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding views after it is unbound.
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

    // Each anonymous listener captures target, so removing it drops the view's reference to the
    // activity as well.
    userCoverLayout.setOnClickListener(null);
    userCoverLayout = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    userSexView.setOnClickListener(null);
    userSexView = null;
    bindQqView.setOnClickListener(null);
    bindQqView = null;
    bindWxView.setOnClickListener(null);
    bindWxView = null;
    bindAlipayView.setOnClickListener(null);
    bindAlipayView = null;
    userPersonView.setOnClickListener(null);
    userPersonView = null;
    userAddressView.setOnClickListener(null);
    userAddressView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}

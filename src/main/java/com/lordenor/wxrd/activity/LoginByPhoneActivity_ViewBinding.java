/*
 * Looks up the views of a phone login screen under a root view, stores them in fields of
 * LoginByPhoneActivity, and wires four clickable views to the activity's onViewClicked through
 * debouncing listeners. The constructor must run after the activity's layout is in place, because
 * every lookup is required and fails when an id is absent. unbind reverses the work: it nulls the
 * activity's view fields and detaches the four listeners, and it may be called only once per
 * binding.
 */
package com.lordenor.wxrd.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.widget.TitleBar;

public class LoginByPhoneActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    private LoginByPhoneActivity        target;
    /**
     * The four clickable views are kept only so unbind can remove their listeners; the login and
     * register views have no field on the activity.
     */
    private View                        viewRegister;
    private View                        viewContactService;
    private View                        viewForgotPwd;
    private View                        viewLogin;

    @UiThread
    public LoginByPhoneActivity_ViewBinding(LoginByPhoneActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginByPhoneActivity_ViewBinding(final LoginByPhoneActivity target, View source) {
        this.target = target;
        // Butterknife's required lookups throw IllegalStateException naming the field when the id
        // is not found under source, and the AsType variants also check the view's class.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar_container, "field 'mTitleBar'", TitleBar.class);
        target.mContainer1 = Utils.findRequiredView(source, R.id.ll_container1, "field 'mContainer1'");
        target.mContainer2 = Utils.findRequiredView(source, R.id.ll_container2, "field 'mContainer2'");
        target.mPhoneEditor = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mPhoneEditor'", EditText.class);
        target.mPwdEditor = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mPwdEditor'", EditText.class);
        target.mDeletePhone = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'mDeletePhone'");
        target.mDeletePwd = Utils.findRequiredView(source, R.id.iv_delete_pwd, "field 'mDeletePwd'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
        // The description names both the field and the click method, so a missing view is reported
        // against both uses.
        View forgotPwdView = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tvForgotPwd' and method 'onViewClicked'");
        target.tvForgotPwd = Utils.castView(forgotPwdView, R.id.tv_forgot_pwd, "field 'tvForgotPwd'", TextView.class);
        this.viewForgotPwd = forgotPwdView;
        // The debouncing listener drops repeat clicks that arrive before the current click has
        // been handled; each listener hands the clicked view to the activity's shared
        // onViewClicked.
        forgotPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        View contactServiceView = Utils.findRequiredView(source, R.id.tv_contact_service, "field 'tvContactService' and method 'onViewClicked'");
        target.tvContactService = Utils.castView(contactServiceView, R.id.tv_contact_service, "field 'tvContactService'", TextView.class);
        this.viewContactService = contactServiceView;
        contactServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.holderView = Utils.findRequiredViewAsType(source, R.id.holder_view, "field 'holderView'", LinearLayout.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        // The login and register views are looked up only to attach listeners; they are not stored
        // on the activity.
        View loginView = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        this.viewLogin = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View registerView = Utils.findRequiredView(source, R.id.register_layout, "method 'onViewClicked'");
        this.viewRegister = registerView;
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginByPhoneActivity target = this.target;
        // A cleared target means unbind already ran, so a second call fails instead of touching
        // the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so this binding cannot be reused.
        this.target = null;
        target.mTitleBar = null;
        target.mContainer1 = null;
        target.mContainer2 = null;
        target.mPhoneEditor = null;
        target.mPwdEditor = null;
        target.mDeletePhone = null;
        target.mDeletePwd = null;
        target.mProgressBar = null;
        target.tvForgotPwd = null;
        target.tvWechat = null;
        target.tvContactService = null;
        target.holderView = null;
        target.rlContainer = null;
        // Removing each listener drops the anonymous classes that capture the activity, so the
        // views no longer reference it.
        this.viewForgotPwd.setOnClickListener(null);
        this.viewForgotPwd = null;
        this.viewContactService.setOnClickListener(null);
        this.viewContactService = null;
        this.viewLogin.setOnClickListener(null);
        this.viewLogin = null;
        this.viewRegister.setOnClickListener(null);
        this.viewRegister = null;
    }
}

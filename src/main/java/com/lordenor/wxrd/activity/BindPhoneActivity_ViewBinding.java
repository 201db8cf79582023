/*
 * Connects BindPhoneActivity's title bar, mobile field and password field to views found by id
 * under the activity's decor view or another root, and routes clicks on the next button to
 * beforeBind. findRequiredView and findRequiredViewAsType fail at bind time if an id is missing or
 * the view has the wrong type. unbind reverses every assignment and detaches the click listener.
 * It can run only once, because the target is cleared on the first call.
 */
package com.lordenor.wxrd.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.lordenor.wxrd.widget.PasswordToggleEditText;
import com.lordenor.wxrd.widget.TitleBar;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View nextView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View view) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.titlebar_container, "field 'mTitleBar'", TitleBar.class);
        target.mobileEdit = Utils.findRequiredViewAsType(view, R.id.mobile_edit, "field 'mobileEdit'", EditText.class);
        target.pwdEdt = Utils.findRequiredViewAsType(view, R.id.pwdEdt, "field 'pwdEdt'", PasswordToggleEditText.class);
        View view2 = Utils.findRequiredView(view, R.id.next_text, "method 'beforeBind'");
        nextView = view2;
        // The debouncing listener drops a second click that arrives right after the first, so
        // beforeBind is not called twice from one double tap.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.beforeBind();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // The cleared target marks this binding as already unbound, so a second unbind fails here
        // instead of touching null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mobileEdit = null;
        target.pwdEdt = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}

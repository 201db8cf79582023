/*
 * Connects CompleteBindPhoneActivity's views to ids under the activity's decor view or another
 * root. Clicks on the send-code, next and voice buttons are routed to sendNodeAuthCode, beforeBind
 * and onViewClicked. Each required lookup fails at bind time if the id is missing or the type does
 * not match. unbind nulls every assigned field and detaches all three listeners, and it can run
 * only once.
 */
package com.lordenor.wxrd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.callerio.school.R;

import com.lordenor.wxrd.widget.RoundButton;
import com.lordenor.wxrd.widget.TitleBar;

public class CompleteBindPhoneActivity_ViewBinding implements Unbinder {
    private CompleteBindPhoneActivity target;

    /**
     * The three clickable views are kept only so unbind can remove the listeners set on them.
     */
    private View sendSmsView;
    private View nextView;
    private View voiceAuthView;

    @UiThread
    public CompleteBindPhoneActivity_ViewBinding(CompleteBindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteBindPhoneActivity_ViewBinding(final CompleteBindPhoneActivity target, View view) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(view, R.id.titlebar_container, "field 'mTitleBar'", TitleBar.class);
        target.nodeAuthCodeEdit = Utils.findRequiredViewAsType(view, R.id.node_auth_code_edit, "field 'nodeAuthCodeEdit'", EditText.class);
        target.to_send_mobile = Utils.findRequiredViewAsType(view, R.id.to_send_mobile, "field 'to_send_mobile'", TextView.class);
        // One lookup serves both the mSendSms field and its click handler. castView then checks
        // that the view is a RoundButton.
        View view2 = Utils.findRequiredView(view, R.id.node_auth_code_textView, "field 'mSendSms' and method 'sendNodeAuthCode'");
        target.mSendSms = Utils.castView(view2, R.id.node_auth_code_textView, "field 'mSendSms'", RoundButton.class);
        sendSmsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendNodeAuthCode();
            }
        });
        // Bound as a plain View, so no type check is done for this field.
        target.llPrompt = Utils.findRequiredView(view, R.id.ll_prompt, "field 'llPrompt'");
        target.mMobileEditText = Utils.findRequiredViewAsType(view, R.id.mobile_edit, "field 'mMobileEditText'", EditText.class);
        View view3 = Utils.findRequiredView(view, R.id.next_text, "method 'beforeBind'");
        nextView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.beforeBind();
            }
        });
        // The voice button is not assigned to any activity field. Only its click listener is
        // attached and later removed.
        View view4 = Utils.findRequiredView(view, R.id.voice_auth_code_button, "method 'onViewClicked'");
        voiceAuthView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteBindPhoneActivity target = this.target;
        // The cleared target shows that unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.nodeAuthCodeEdit = null;
        target.to_send_mobile = null;
        target.mSendSms = null;
        target.llPrompt = null;
        target.mMobileEditText = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        sendSmsView.setOnClickListener(null);
        sendSmsView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        voiceAuthView.setOnClickListener(null);
        voiceAuthView = null;
    }
}

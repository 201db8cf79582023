/*
 * Binds and releases the views of WechatPayBindUserInfoFragment: the constructor looks up each of
 * the nine views by id in source and assigns them to the fragment's fields, and unbind sets those
 * fields back to null.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.wxkd.R;
import com.lordenor.wxrd.widget.CircleImageView;
import com.lordenor.wxrd.widget.DivideRelativeLayout;

public class WechatPayBindUserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; clearing it marks the bindings as released.
     */
    private WechatPayBindUserInfoFragment target;

    @UiThread
    public WechatPayBindUserInfoFragment_ViewBinding(WechatPayBindUserInfoFragment target, View source) {
        this.target = target;

        // Each lookup is required: in Butter Knife, a missing id or a view of the wrong type
        // throws, with the quoted field name in the message.
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvWechatPrompt = Utils.findRequiredViewAsType(source, R.id.tv_wechat_prompt, "field 'tvWechatPrompt'", TextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        target.ivWechatCover = Utils.findRequiredViewAsType(source, R.id.iv_wechat_cover, "field 'ivWechatCover'", CircleImageView.class);
        target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
        target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWechat'", DivideRelativeLayout.class);
        target.submitWithdrawal = Utils.findRequiredViewAsType(source, R.id.submit_withdrawal, "field 'submitWithdrawal'", Button.class);
        target.withdrawalHint = Utils.findRequiredViewAsType(source, R.id.withdrawal_hint, "field 'withdrawalHint'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WechatPayBindUserInfoFragment target = this.target;
        if (target == null) {
            // A second unbind is rejected instead of being ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view tree.
        target.etUserName = null;
        target.etPhone = null;
        target.tvWechatPrompt = null;
        target.tvWechat = null;
        target.ivWechatCover = null;
        target.tvArrow = null;
        target.rlWechat = null;
        target.submitWithdrawal = null;
        target.withdrawalHint = null;
    }

}

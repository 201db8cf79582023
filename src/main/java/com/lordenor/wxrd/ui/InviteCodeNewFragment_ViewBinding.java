/*
 * ButterKnife binding for InviteCodeNewFragment. The constructor finds each required view by id in
 * the inflated root, checks its type and writes it into the matching fragment field. unbind later
 * clears those fields and the held fragment reference, and it may succeed only once.
 */
package com.lordenor.wxrd.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.quavanor.wxkd.R;

public class InviteCodeNewFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. The null value marks the bindings as already
     * cleared.
     */
    private InviteCodeNewFragment target;

    @UiThread
    public InviteCodeNewFragment_ViewBinding(InviteCodeNewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different type.
        // The quoted field name is there to identify the binding in that failure.
        target.llHaveInput = Utils.findRequiredViewAsType(source, R.id.ll_have_input, "field 'llHaveInput'", LinearLayout.class);
        target.invited_textView = Utils.findRequiredViewAsType(source, R.id.invited_textView, "field 'invited_textView'", TextView.class);
        target.evInput = Utils.findRequiredViewAsType(source, R.id.ev_input, "field 'evInput'", EditText.class);
        target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", RoundTextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", RoundTextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.inviteRewardMsg = Utils.findRequiredViewAsType(source, R.id.invite_reward_msg, "field 'inviteRewardMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteCodeNewFragment target = this.target;
        // A second unbind call throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the state check above sees null on any
        // later call.
        this.target = null;

        target.llHaveInput = null;
        target.invited_textView = null;
        target.evInput = null;
        target.llInput = null;
        target.tvSure = null;
        target.tvShare = null;
        target.tvInfo = null;
        target.inviteRewardMsg = null;
    }
}

/*
 * Fills the dialog's call and voice_call_code fields from its view tree and clears them again on
 * unbind. The one-argument constructor searches the dialog window's decor view, so the content
 * view must already be set, and a missing id makes the required-view lookups fail.
 */
package com.lordenor.wxrd.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;

public class VoiceAuthCodeDialog_ViewBinding implements Unbinder {
    private VoiceAuthCodeDialog target;

    @UiThread
    public VoiceAuthCodeDialog_ViewBinding(VoiceAuthCodeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceAuthCodeDialog_ViewBinding(VoiceAuthCodeDialog target, View source) {
        this.target = target;

        target.call = Utils.findRequiredView(source, R.id.call, "field 'call'");
        target.voice_call_code = Utils.findRequiredViewAsType(source, R.id.voice_call_code, "field 'voice_call_code'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceAuthCodeDialog target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.call = null;
        target.voice_call_code = null;
    }
}

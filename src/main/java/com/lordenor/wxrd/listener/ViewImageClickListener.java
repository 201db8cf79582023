/*
 * Click wrapper that calls AnimationUtils.pulseDrawable on the clicked view and then passes the
 * click to the wrapped listener.
 */
package com.lordenor.wxrd.listener;

import android.view.View;

import cn.callerio.core.control.anim.AnimationUtils;

public class ViewImageClickListener implements View.OnClickListener {

    private final View.OnClickListener clickListener;

    public ViewImageClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        AnimationUtils.pulseDrawable(v);
        // With a null wrapped listener, only the animation runs.
        if (null != clickListener) {
            clickListener.onClick(v);
        }
    }
}

/*
 * Forwards a click only when more than the delay has passed since the last forwarded click.
 * lastClickTime is static, so every instance on every view shares one interval.
 */
package com.lordenor.wxrd.listener;

import android.view.View;

/**
 * 限制view的点击时间间隔的<b>View.OnClickListener包装器</b>（激进版，在点击的一刹那就会触发一次事件）
 */
public class OnDelayedClickListener implements View.OnClickListener {

    /**
     * The default delay is 1000 ms.
     */
    private static final int DELAY_MILLIS = 1 * 1000;

    private static long lastClickTime = 0;
    private View.OnClickListener listener;
    private long delayMillis;

    public OnDelayedClickListener(View.OnClickListener target) {
        this(target, DELAY_MILLIS);
    }

    public OnDelayedClickListener(View.OnClickListener target, long delayMillis) {
        listener = target;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onClick(View v) {
        long current = System.currentTimeMillis();
        // The difference must be strictly greater than the delay. With a 1000 ms delay and a last
        // click at 5000, a click at 5800 is dropped, one at 6000 is dropped, and one at 6001
        // passes.
        if (current - lastClickTime > delayMillis) {
            if (listener != null) {
                // The time is updated only when a click is actually forwarded.
                lastClickTime = current;
                listener.onClick(v);
            }
        }
    }

}

/*
 * Handles every touch in dispatchTouchEvent before the views see it. A press within 24 dp of the
 * screen's left edge is tracked, and a rightward move of over 8 dp turns it into a drag that
 * slides the content frame. The release then either finishes the activity or slides the content
 * back. The tracking state lives in three fields that are reset on each press.
 */
package com.lordenor.wxrd.widget.swipeback.app;

import android.view.MotionEvent;
import android.view.View;

import com.lordenor.wxrd.activity.MyActivity;

/**
 * An activity that finishes when the user swipes right starting from its left edge. The swipe
 * moves the content along with the finger and can be switched off.
 */
public class SwipeBackActivity extends MyActivity {

    private static final int EDGE_DP = 24;
    private boolean swipeBackEnable = true;
    private boolean tracking;
    private boolean dragging;
    private float downX;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getWindow().getDecorView().findViewById(android.R.id.content);
        if (!swipeBackEnable || content == null) {
            return super.dispatchTouchEvent(ev);
        }
        float density = getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                // Raw screen coordinates, so the edge is the screen's edge: 72 px at density 3.0.
                tracking = downX <= EDGE_DP * density;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging && ev.getRawX() - downX > 8 * density) {
                    dragging = true;
                    // A cancelled copy of the event goes through normal dispatch so views that got
                    // the press drop their gesture; the copy is recycled because obtain allocates
                    // it.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // Returning true keeps further moves away from the views; the content never
                    // moves left of its start.
                    content.setTranslationX(Math.max(0, ev.getRawX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (dragging) {
                    dragging = false;
                    // Past a third of the content width, e.g. 360 px of 1080, the activity
                    // finishes; otherwise, and on a cancel, the content snaps back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && ev.getRawX() - downX > content.getWidth() / 3f) {
                        finish();
                    } else {
                        content.setTranslationX(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

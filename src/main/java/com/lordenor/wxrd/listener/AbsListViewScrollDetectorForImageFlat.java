package com.lordenor.wxrd.listener;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * AbsListViewScrollDetector for a list whose images pause while it scrolls: only the direction is
 * left to subclasses; a direction counts once the list has moved by the threshold (pixels).
 */
public abstract class AbsListViewScrollDetectorForImageFlat extends AbsListViewScrollDetector {
    private final AbsListView listView;
    private final float threshold;
    private int lastTop;
    private int lastPosition;

    public AbsListViewScrollDetectorForImageFlat(AbsListView listView, PauseOnScrollListener listener, float threshold) {
        super(listener);
        this.listView = listView;
        this.threshold = threshold;
    }

    @Override
    public boolean onFlingChanged(boolean flinging) {
        return flinging;
    }

    @Override
    public void onScrolled(int position, int displayCount, int last) {
        int top = listView.getChildCount() > 0 ? listView.getChildAt(0).getTop() : 0;
        // A change of the first row is reported by AbsListViewScrollDetector; within one row a
        // falling top is a scroll down the list, as a larger first row is there.
        if (position != lastPosition) {
            lastPosition = position;
            lastTop = top;
        } else if (Math.abs(top - lastTop) > threshold) {
            if (top < lastTop) {
                onScrollDown();
            } else {
                onScrollUp();
            }
            lastTop = top;
        }
    }

    @Override
    protected void onScrollEnd() {
    }

    @Override
    protected void onScrollTop() {
    }
}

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
        if (Math.abs(top - lastTop) > threshold) {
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

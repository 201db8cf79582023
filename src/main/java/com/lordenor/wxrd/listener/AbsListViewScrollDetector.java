/*
 * Turns AbsListView scroll callbacks into down, up, top and end events for subclasses, and
 * forwards every callback to an optional image-loader pause listener. onScrollStateChanged sets
 * the scrolling and flinging flags that onScroll reads, so the direction callbacks fire only
 * during a touch scroll or a fling. previousFirstVisibleItem keeps the first visible row from the
 * last event that fired, to compare against the next one.
 */
package com.lordenor.wxrd.listener;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public abstract class AbsListViewScrollDetector implements AbsListView.OnScrollListener {
    private boolean scrolling = false;
    private int previousFirstVisibleItem = 0;
    private boolean flinging = false;
    private PauseOnScrollListener pauseListener;


    public AbsListViewScrollDetector(PauseOnScrollListener listener) {
        this.pauseListener = listener;
    }


    public AbsListViewScrollDetector() {
    }

    public abstract boolean onFlingChanged(boolean flinging);

    public abstract void onScrolled(int position, int displayCount, int last);

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    protected abstract void onScrollEnd();

    protected abstract void onScrollTop();

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list returns before anything else, including forwarding to the pause listener.
        if (totalItemCount == 0) return;
        if (scrolling) {
            onScrolled(firstVisibleItem, visibleItemCount, totalItemCount);

            // A larger first index means content moved down the list. With the previous index at 3
            // and the new one at 5, onScrollDown fires.
            if (firstVisibleItem > previousFirstVisibleItem) {
                onScrollDown();
            } else if (firstVisibleItem < previousFirstVisibleItem) {
                onScrollUp();
            } else if (firstVisibleItem == 0) {
                onScrollTop();
            } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                onScrollEnd();
            } else {
                // With no change to report, this returns early. The stored index stays as it was
                // and the pause listener is not called for this event.
                return;
            }
            previousFirstVisibleItem = firstVisibleItem;
        }
        if (pauseListener != null) {
            pauseListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (pauseListener != null) {
            // The pause listener gets the state before the local flags change.
            pauseListener.onScrollStateChanged(view, scrollState);
        }
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                scrolling = false;
                flinging = false;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                scrolling = true;
                flinging = true;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                scrolling = true;
                flinging = false;
                break;
            default:
                break;
        }

        // Called on every state change, even when flinging keeps its value. The returned boolean
        // is not used.
        onFlingChanged(flinging);
    }

}

/*
 * Implements each callback of AbsListViewScrollDetector as a no-op, so a subclass overrides only
 * the scroll events it cares about.
 */
package com.lordenor.wxrd.util;

import com.lordenor.wxrd.listener.AbsListViewScrollDetector;

/**
 * AbsListViewScrollDetector whose callbacks do nothing; override the ones needed.
 */
public class BasicAbsListViewScrollDetector extends AbsListViewScrollDetector {
    /**
     * Answers false to every fling change; a subclass that needs another answer overrides it.
     */
    @Override
    public boolean onFlingChanged(boolean flinging) {
        return false;
    }

    @Override
    public void onScrolled(int position, int displayCount, int last) {
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    protected void onScrollEnd() {
    }

    @Override
    protected void onScrollTop() {
    }
}

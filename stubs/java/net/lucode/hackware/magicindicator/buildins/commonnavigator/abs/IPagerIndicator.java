// Stand-in for MagicIndicator's IPagerIndicator (unserved library); own code written from the callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/** The mark (a View) under the current tab title; it follows the pager's scrolling. */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The laid-out title views, in tab order. */
    void onPositionDataProvide(List<View> titleViews);
}

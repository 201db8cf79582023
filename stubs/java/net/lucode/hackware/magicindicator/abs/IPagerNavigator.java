// Stand-in for MagicIndicator's IPagerNavigator (unserved library); own code written from the callers.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: told of page events. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void notifyDataSetChanged();
}

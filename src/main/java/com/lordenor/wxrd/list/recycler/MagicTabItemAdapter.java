/*
 * Supplies a MagicIndicator CommonNavigator with one tab title per channel item and an underline
 * indicator, and moves a ViewPager to the page of a tapped tab. The adapter keeps its own list of
 * items, and getCount and the titles are read from that list. The title style, clip or simple, is
 * fixed by the constructor flag and applies to every title view. Only appendItem and setItems call
 * notifyDataSetChanged, so other changes stay off screen until the navigator is notified in
 * another way.
 */
package com.lordenor.wxrd.list.recycler;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.bean.ChannelItem;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MagicTabItemAdapter extends CommonNavigatorAdapter {

    /**
     * Owned by the adapter. The constructor fills it through setItems, and getItems hands out this
     * same list, so changes made through that list are not announced.
     */
    private final List<ChannelItem> channelItems;
    /**
     * Set only in the constructor. Each getTitleView call reads it to choose clip-style or
     * simple-style titles.
     */
    private boolean clipTitles;
    private ViewPager viewPager;

    public MagicTabItemAdapter(ViewPager viewPager, boolean clipTitles, List<ChannelItem> items) {
        this.viewPager = viewPager;
        this.clipTitles = clipTitles;
        channelItems = new ArrayList<>();
        // setItems ignores a null or empty list, so in that case the adapter starts with no tabs.
        setItems(items);
    }

    @Override
    public int getCount() {
        return channelItems.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In wrap-content mode the line is as wide as the title's content instead of the whole
        // tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // The line is 2 dp thick, converted to pixels for the current screen density.
        indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        // The start edge accelerates and the end edge decelerates with factor 2, so the line
        // stretches and then shrinks as it moves between tabs.
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(App.getAppColor(R.color.green));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        IPagerTitleView titleView;
        if (clipTitles) {
            ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
            titleView = clipPagerTitleView;
            // index comes from the navigator and must be below getCount; get throws for any other
            // value.
            clipPagerTitleView.setText(channelItems.get(index).name);
            clipPagerTitleView.setClipColor(App.getAppColor(R.color.green));
            clipPagerTitleView.setTextColor(App.getAppColor(R.color.text_content_color));
            // index is captured per title, so each tab selects its own page.
            clipPagerTitleView.setOnClickListener(v -> selectPageFromClipTab(index, v));
        } else {
            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
            titleView = simplePagerTitleView;
            simplePagerTitleView.setText(channelItems.get(index).name);
            simplePagerTitleView.setTextSize(16);
            simplePagerTitleView.setTextColor(App.getAppColor(R.color.text_content_color));
            simplePagerTitleView.setNormalColor(App.getAppColor(R.color.text_content_color));
            simplePagerTitleView.setSelectedColor(App.getAppColor(R.color.main_font_color));
            simplePagerTitleView.setOnClickListener(v -> selectPageFromSimpleTab(index, v));
        }
        return titleView;
    }

    /**
     * Any exception from setCurrentItem, such as one caused by a null pager, is printed and
     * swallowed so a tap cannot crash the screen.
     */
    private void selectPageFromClipTab(int index, View v) {
        try {
            viewPager.setCurrentItem(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectPageFromSimpleTab(int index, View v) {
        try {
            viewPager.setCurrentItem(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike appendItem and setItems, this does not call notifyDataSetChanged().
     */
    public void addItem(int position, ChannelItem item) {
        // position must lie from 0 to the current size inclusive, or add throws.
        channelItems.add(position, item);
    }

    public void appendItem(ChannelItem item) {
        channelItems.add(item);
        notifyDataSetChanged();
    }

    public ChannelItem getItem(int position) {
        // Returns null for any position outside the list, for example -1 or the size.
        return (position >= 0 && position < channelItems.size()) ? channelItems.get(position) : null;
    }

    public int getItemCount() {
        return channelItems.size();
    }

    public List<ChannelItem> getItems() {
        return channelItems;
    }

    public int indexOf(ChannelItem item) {
        return channelItems.indexOf(item);
    }

    public boolean isEmpty() {
        return getCount() == 0;
    }

    public void removeItemsFrom(int from) {
        // Removing at the same index shifts the tail down each time. Size 5 with from 2 removes
        // three items, and from at or past the size removes nothing. Nothing is notified.
        while (from < channelItems.size()) {
            channelItems.remove(from);
        }
    }

    public void swapItems(int index1, int index2) {
        // The inner set stores the first item at index2 and returns the old item there, which the
        // outer set puts at index1. With [A,B,C], swap(0,2) gives [C,B,A].
        channelItems.set(index1, channelItems.set(index2, channelItems.get(index1)));
    }

    public void setItems(List<ChannelItem> items) {
        // A null or empty list is ignored, so this cannot clear the tabs, but removeItemsFrom(0)
        // can.
        if (items == null || items.isEmpty()) return;
        channelItems.clear();
        channelItems.addAll(items);
        notifyDataSetChanged();
    }
}

/*
 * Pages a fixed list of Views that stay in memory, and either shows each once or loops through
 * them endlessly. instantiateItem attaches a position's view to the container only if the
 * container is not already its parent. destroyItem detaches a view only when no other position
 * inside the pager's offscreen window uses the same view.
 */
package com.lordenor.wxrd.list.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单ViewPager适配器
 */
@SuppressWarnings("all")
public class SimpleViewPagerAdapter<V extends View> extends PagerAdapter {

    /**
     * A position maps onto this list by modulo, so in loop mode many positions share one View
     * instance.
     */
    private final ArrayList<V> items = new ArrayList<>();
    private int count;

    public SimpleViewPagerAdapter(List<V> items) {
        this(items, false);
    }

    public SimpleViewPagerAdapter(List<V> items, boolean loop) {
        if (items != null)
            this.items.addAll(items);
        // Looping reports Integer.MAX_VALUE pages and maps each position onto items by modulo,
        // e.g. 3 views, position 7 gives view 1. setItems changes the count only when not looping.
        count = loop ? Integer.MAX_VALUE : this.items.size();
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // A position can only be destroyed while the list holds at least one view, because the
        // modulo would divide by zero.
        int size = items.size();
        if (collection instanceof ViewPager) {
            ViewPager pager = (ViewPager) collection;
            int current = pager.getCurrentItem();
            int limit = pager.getOffscreenPageLimit();
            // This checks the window from current minus limit to current plus limit. For example,
            // with 3 views, current 4 and limit 1, the window is 3 to 5. Destroying position 2
            // finds that 5 % 3 == 2 is still in use, so the view stays.
            for (int i = Math.max(0, current - limit); i < count && i - current <= limit; i++) {
                if (i != position && i % size == position % size)
                    return;
            }
        }
        collection.removeView(items.get(position % size));
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        int size = items.size();
        // A View can have only one parent, so a view already in this container is not added again.
        if (items.get(position % size).getParent() != collection)
            collection.addView(items.get(position % size));
        return items.get(position % size);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the View itself.
        return view == object;
    }

    public V getItemAt(int position) {
        return items.get(position % items.size());
    }

    public void setItems(ArrayList<V> items) {
        this.items.clear();
        this.items.addAll(items);
        // A count of Integer.MAX_VALUE marks loop mode, which keeps its count.
        if (count != Integer.MAX_VALUE) count = this.items.size();
        notifyDataSetChanged();
    }
}

/*
 * Shows a list of fragments as ViewPager pages, with an optional list of titles kept index by
 * index beside it. Every method that changes the list calls notifyDataSetChanged. getItemPosition
 * returns POSITION_NONE, so after each change the pager drops its current pages and asks getItem
 * again. The titles list may be shorter than the fragment list or empty. When it is empty,
 * getPageTitle uses the superclass title. dispatchOperation and dispatchOperationAt pass an
 * operation code and arguments to the held fragments that implement OperatListener.
 */
package com.lordenor.wxrd.list.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.callerio.school.ui.home.HomeListFragment;

import com.lordenor.wxrd.bean.ChannelItem;
import com.lordenor.wxrd.listener.OperatListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class SimpleFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The order of this list is the page order, and its size is what getCount reports.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * This list is empty when no titles were given. removeFragment, removeFragmentsFrom and
     * swapFragments only change the indices that exist here, so these titles match the pages only
     * while they started out matched.
     */
    private final List<String> titles;

    public SimpleFragmentStatePagerAdapter(FragmentManager fm, Fragment[] fragments) {
        this(fm, fragments, null);
    }

    public SimpleFragmentStatePagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        this.fragments.addAll(Arrays.asList(fragments));
        this.titles = new ArrayList<>();
        if (titles != null)
            this.titles.addAll(Arrays.asList(titles));
        // When the titles argument was null, this logs zero.
        Timber.e("titles size is %d", this.titles.size());
    }

    /**
     * Fragments that do not implement OperatListener are skipped. Every listener gets the same
     * type and args, in page order.
     */
    public void dispatchOperation(int type, Bundle args) {
        final int size = fragments.size();
        for (int i = 0; i < size; i++) {
            if (fragments.get(i) instanceof OperatListener) {
                ((OperatListener) fragments.get(i)).onOperate(type, args);
            }
        }
    }

    public void dispatchOperationAt(int position, int type, Bundle args) {
        // The position must not be negative. A position at or past the end does nothing.
        if (position < fragments.size()) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof OperatListener) {
                ((OperatListener) fragment).onOperate(type, args);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * 删除fragment
     */
    public void removeFragment(int position) {
        // position must be valid in fragments; titles loses the entry only when it has one there.
        fragments.remove(position);
        if (position < titles.size())
            titles.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Each remove shifts the later items down, so removing at the same index clears the tail. For
     * example, with 5 fragments, position 2 leaves pages 0 and 1.
     */
    public void removeFragmentsFrom(int position) {
        while (position < fragments.size()) {
            fragments.remove(position);
        }
        while (position < titles.size()) {
            titles.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {

        // Every page is reported as gone, so after any change the pager builds its pages again
        // from getItem.
        return POSITION_NONE;
    }

    public void setFragments(Fragment[] fragments) {
        if (fragments == null)
            return;
        this.fragments.clear();
        this.fragments.addAll(Arrays.asList(fragments));
        // The new set has no titles, so getPageTitle uses the superclass title until channels are
        // added.
        this.titles.clear();
        notifyDataSetChanged();
    }

    public void swapFragments(int itemPosition, int targetPosition) {
        // The inner set puts the item at the target and returns the old target, which the outer
        // set then puts at itemPosition. For example, [A,B,C] with 0 and 2: set(2,A) returns C,
        // then set(0,C) gives [C,B,A].
        fragments.set(itemPosition, fragments.set(targetPosition, fragments.get(itemPosition)));
        // Titles are swapped only when both indices have one.
        if (itemPosition < titles.size() && targetPosition < titles.size())
            titles.set(itemPosition, titles.set(targetPosition, titles.get(itemPosition)));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Timber.e("getPageTitle %s", !titles.isEmpty() ? titles.get(position) : super.getPageTitle(position));
        // A non-empty titles list is read at the same index as the page.
        return !titles.isEmpty() ? titles.get(position) : super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void onItemMoved(int fromPosition, int toPosition) {

    }

    /**
     * The channel's id and name build a new page at the end of the list, and its name is added as
     * that page's title.
     */
    public void insertChannel(int lastCategoryPosition, ChannelItem channel) {
        fragments.add(HomeListFragment.newInstance(String.valueOf(channel.id), channel.name));
        titles.add(channel.name);
        notifyDataSetChanged();
    }

    public void addChannel(ChannelItem channel) {
        fragments.add(HomeListFragment.newInstance(String.valueOf(channel.id), channel.name));
        titles.add(channel.name);
        notifyDataSetChanged();
    }
}

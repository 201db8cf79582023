/*
 * Pages a fixed array of fragments, with optional titles, and forwards operation codes with a
 * Bundle to those fragments that implement OperatListener.
 */
package com.lordenor.wxrd.list.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lordenor.wxrd.listener.OperatListener;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

	private Fragment[] fragments = null;
	private String[] titles;

	public SimpleFragmentPagerAdapter(FragmentManager fm, Fragment[] fragments) {
		super(fm);
		this.fragments = fragments;
	}

	public SimpleFragmentPagerAdapter(FragmentManager fm, Fragment[] fragments,
			String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	/**
	 * Sends the same what and bundle to each fragment that implements OperatListener; the others
	 * are skipped.
	 */
	public void notifyAllFragments(int what, Bundle bundle) {
		int len = fragments.length;
		for (int i = 0; i < len; i++) {
			if (fragments[i] instanceof OperatListener) {
				((OperatListener) fragments[i]).onOperate(what, bundle);
			}
		}
	}

	/**
	 * Positions that are negative or past the end are ignored.
	 */
	public void notifyFragment(int position, int what, Bundle bundle) {
		if (position < 0) {
			return;
		}
		if (position < fragments.length && fragments[position] instanceof OperatListener) {
				((OperatListener) fragments[position]).onOperate(what, bundle);
		}

	}

	@Override
	public int getCount() {
		return fragments.length;
	}

	/**
	 * titles must be at least as long as fragments; without titles, the superclass default title
	 * is used, which is null.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		CharSequence title = null;
		if (titles != null)
			title = titles[position];
		else
			title = super.getPageTitle(position);
		return title;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}

}

/*
 * Adds or replaces fragments, tagging each one by its class's simple name. The add methods first
 * remove any fragment already holding that tag, in the same transaction, so one class does not
 * stack duplicate instances in the manager. Every commit allows state loss, so it may run after
 * state is saved, but the change can then be lost on restore.
 */
package com.lordenor.wxrd.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.callerio.school.R;

public class FragmentUtils {

	public static void addFragment(FragmentActivity context, Fragment fragment) {
		// Uses the shared fragment_container, with no back stack entry and no animation.
		showFragment(context, fragment, R.id.fragment_container, false, false);
	}

	public static void showFragment(FragmentActivity context, Fragment newfrag, int containerViewId, final boolean addToBackStack, boolean showAnim) {

		if (context == null || newfrag == null) {
			return;
		}

		String tag = newfrag.getClass().getSimpleName();
		final FragmentManager fm = context.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		{
			Fragment fragment = fm.findFragmentByTag(tag);
			if (fragment != null) {
				ft.remove(fragment);
			}
		}
		if (addToBackStack) {
			ft.addToBackStack(tag);
		}
		if(showAnim){
			// Custom animations apply only to operations added after this call, so the add is
			// animated but the earlier remove is not.
			ft.setCustomAnimations(R.anim.pop_in, R.anim.anim_not_change, R.anim.anim_not_change, R.anim.pop_out);
		}
		ft.add(containerViewId, newfrag, tag).commitAllowingStateLoss();
	}

    public static void addFragmentToManager(final FragmentManager fm, Fragment newfrag, int containerViewId, boolean addToBackStack) {

        if (fm == null || newfrag == null) {
            return;
        }

        String tag = newfrag.getClass().getSimpleName();
        FragmentTransaction ft = fm.beginTransaction();
        {
            Fragment f = fm.findFragmentByTag(tag);
            if (f != null) {
                ft.remove(f);
            }
        }
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.add(containerViewId, newfrag, tag).commitAllowingStateLoss();
    }

    /*
     * 无动画
     */
    public static void replaceFragment(FragmentActivity context, Fragment target) {
		// -1 asks replaceFragmentById for the default fragment_container.
		replaceFragmentById(context, target, -1, false, false);
	}

	public static void replaceFragmentById(FragmentActivity context, Fragment target, int id, boolean addToBackStack, boolean animation) {
		if (context == null || target == null) {
			return;
		}
		FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
		String tag = target.getClass().getSimpleName();
		if (addToBackStack) {
			transaction.addToBackStack(tag);
		}
		// Any id other than -1 is used as given; -1 falls back to fragment_container.
		transaction.replace(-1 == id ? R.id.fragment_container : id, target, tag).commitAllowingStateLoss();
	}

}

package com.lordenor.wxrd.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.callerio.school.R;

public class FragmentUtils {

	public static void addFragment(FragmentActivity context, Fragment fragment) {
		showFragment(context, fragment, R.id.fragment_container, false, false);
	}

	/**
	 * The simple class name is used as both tag and back-stack name. Any fragment already under
	 * that tag is passed to the same transaction before the new one. Returns silently on a null
	 * activity or fragment.
	 */
	public static void showFragment(FragmentActivity context, Fragment newfrag, int containerViewId, final boolean addToBackStack, boolean showAnim) {

		if (context == null || newfrag == null) {
			return;
		}

		String tag = newfrag.getClass().getSimpleName();
		final FragmentManager fm = context.getSupportFragmentManager();
		FragmentTransaction ft = fm.p();
		{
			Fragment fragment = fm.findFragmentByTag(tag);
			if (fragment != null) {
				ft.B(fragment);
			}
		}
		if (addToBackStack) {
			ft.o(tag);
		}
		if(showAnim){
			ft.setCustomAnimations(R.anim.pop_in, R.anim.anim_not_change, R.anim.anim_not_change, R.anim.pop_out);
		}
		ft.g(containerViewId, newfrag, tag).r();
	}

    /**
     * Same steps as showFragment, but on a given manager and with no animations.
     */
    public static void addFragmentToManager(final FragmentManager fm, Fragment newfrag, int containerViewId, boolean addToBackStack) {

        if (fm == null || newfrag == null) {
            return;
        }

        String tag = newfrag.getClass().getSimpleName();
        FragmentTransaction ft = fm.p();
        {
            Fragment f = fm.findFragmentByTag(tag);
            if (f != null) {
                ft.B(f);
            }
        }
        if (addToBackStack) {
            ft.o(tag);
        }
        ft.g(containerViewId, newfrag, tag).r();
    }

    /*
     * 无动画
     */
    public static void replaceFragment(FragmentActivity context, Fragment target) {
		replaceFragmentById(context, target, -1, false, false);
	}

	/**
	 * An id of -1 selects R.id.fragment_container. Unlike showFragment, no earlier fragment is
	 * looked up by tag.
	 */
	public static void replaceFragmentById(FragmentActivity context, Fragment target, int id, boolean addToBackStack, boolean animation) {
		if (context == null || target == null) {
			return;
		}
		FragmentTransaction transaction = context.getSupportFragmentManager().p();
		String tag = target.getClass().getSimpleName();
		if (addToBackStack) {
			transaction.o(tag);
		}
		transaction.D(-1 == id ? R.id.fragment_container : id, target, tag).r();
	}

}

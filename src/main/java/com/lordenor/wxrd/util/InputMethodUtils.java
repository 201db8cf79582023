/*
 * Shows, hides and toggles the soft keyboard through InputMethodManager. showKeyboardDelayed
 * defers showKeyboard with a Handler.
 */
package com.lordenor.wxrd.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

	public static void hideKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
		// Does nothing when no view has focus, because the window token comes from the focused
		// view.
		if (activity.getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void showKeyboardDelayed(final View view, long delay) {
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the main thread.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				showKeyboard(view);
			}
		}, delay);
	}

	public static void toggleKeyboard(Context context) {
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			if (imm != null)
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

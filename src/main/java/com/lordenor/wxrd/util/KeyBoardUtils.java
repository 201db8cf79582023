/*
 * Shows or hides the soft keyboard for a given EditText through InputMethodManager, doing nothing
 * when the view or context is null and printing any exception instead of throwing it.
 */
package com.lordenor.wxrd.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    public static void hideKeyboard(EditText et, Context context) {
        if (et != null && context != null) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The request targets the window the EditText is attached to; a view with no
                // window token gets nothing hidden.
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showKeyboard(EditText et, Context context) {
        if (et != null && context != null) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
                // After the forced showSoftInput request, a toggle with the same forced flag is
                // sent too, and both reach the input method in this order.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

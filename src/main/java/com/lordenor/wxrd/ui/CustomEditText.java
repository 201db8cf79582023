/*
 * EditText that, when the back key is released before the input method sees it, hides the soft
 * keyboard and then calls an optional HideDialog callback set through setHideDialog. Returning
 * false leaves the event unconsumed, so normal back handling still runs afterwards.
 */
package com.lordenor.wxrd.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CustomEditText extends EditText {
    Context context;
    private HideDialog hideDialog;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Matching only ACTION_UP makes the hide and the callback fire once per press, not on both
        // the down and the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(getWindowToken(), 0);
            if (null != hideDialog) {
                hideDialog.onHide();
            }
        }
        return false;
    }

    public void setHideDialog(HideDialog hideDialog) {
        this.hideDialog = hideDialog;
    }

    public interface HideDialog {
        void onHide();
    }


}

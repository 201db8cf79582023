package com.lordenor.wxrd.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.callerio.school.R;

/**
 * Dialog showing the login process with waiting animation.
 *
 */
public class LoginProgressDialog extends Dialog {

    /**
     * Uses the MyDialog style. Its only content is the spinner that the factory methods add.
     */
    public LoginProgressDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Create default dialog which can not be canceled
     */
    public static LoginProgressDialog createDialog(Context context) {
        // Empty title and not cancelable.
        return createDialogCancelable(context, "", false);
    }

    /**
     * Create default dialog which can not be canceled
     *
     * @param title Dialog title
     */
    public static LoginProgressDialog createDialogWithTitle(Context context, CharSequence title) {
        return createDialogWithListener(context, title, false, null);
    }

    public static LoginProgressDialog createDialogWithTitleAndMessage(Context context, CharSequence title, CharSequence message) {
        return createDialogWithTitle(context, title);
    }

    /**
     * Create dialog which can be canceled
     */
    public static LoginProgressDialog createDialogCancelable(Context context, CharSequence title, boolean cancelable) {
        return createDialogWithListener(context, title, cancelable, null);
    }

    /**
     * Create dialog which can be canceled
     */
    public static LoginProgressDialog createDialogWithListener(Context context, CharSequence title, boolean cancelable, OnCancelListener listener) {
        // Every factory path ends here. A null listener leaves cancel without a callback.
        LoginProgressDialog dialog = new LoginProgressDialog(context);
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(listener);
        // The spinner is the only content view and is sized to its own bounds.
        dialog.addContentView(new ProgressBar(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

}

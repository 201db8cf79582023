/*
 * Shows a progress dialog with a single message line, and posts its show and dismiss through
 * RunUtils to the UI thread. The message is kept in a field until onCreate inflates the layout;
 * after that, the setters also write straight to the text view.
 */
package com.lordenor.wxrd.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.StringRes;

import cn.callerio.school.R;

import com.lordenor.wxrd.util.RunUtils;

public class MyProgressDialog extends AlertDialog {

    private String message;
    private TextView messageView;

    public MyProgressDialog(Context context) {
        this(context, (String) null);
    }

    /**
     * This constructor applies the R.style.dialog theme, while the String one uses the default
     * AlertDialog theme.
     */
    public MyProgressDialog(Context context, @StringRes int message) {
        super(context, R.style.dialog);
        this.message = context.getString(message);
    }

    public MyProgressDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    private void dismissDialog() {
        super.dismiss();
    }

    private void showDialog() {
        super.show();
    }

    public void dismiss() {
        RunUtils.runOnUiThread(this::dismissDialog);
    }

    public void setMessageResId(@StringRes int message) {
        this.message = getContext().getString(message);
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setMessageText(String msg) {
        // An empty msg leaves the stored message unchanged but still clears the visible text.
        if (!TextUtils.isEmpty(msg)) {
            this.message = msg;
        }
        if (messageView != null) {
            messageView.setText(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_progress);
        // Touches outside do not close it, while the back key still can, since cancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.tv_message);
        messageView.setText(message);
    }

    public void show() {
        RunUtils.runOnUiThread(this::showDialog);
    }
}

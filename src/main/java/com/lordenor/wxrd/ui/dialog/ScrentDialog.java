/*
 * Thin Dialog subclass whose only custom behavior is in the theme constructor, which sets the
 * secret_dialog layout; the other two constructors leave the content empty.
 */
package com.lordenor.wxrd.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.callerio.school.R;

public class ScrentDialog extends Dialog {

    public ScrentDialog(@NonNull Context context) {
        super(context);
    }

    public ScrentDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
        setContentView(R.layout.secret_dialog);
    }

    protected ScrentDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}

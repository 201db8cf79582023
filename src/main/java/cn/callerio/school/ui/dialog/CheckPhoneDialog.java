/*
 * Dialog whose themed constructor shows the check_phone_dialog layout; the context-only
 * constructor sets no content view.
 */
package cn.callerio.school.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import cn.callerio.school.R;

public class CheckPhoneDialog extends Dialog {

    public CheckPhoneDialog(Context context) {
        super(context);
    }

    public CheckPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.check_phone_dialog);
    }
}

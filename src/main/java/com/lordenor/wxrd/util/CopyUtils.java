package com.lordenor.wxrd.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import cn.callerio.school.App;
import cn.callerio.school.R;

/**
 * Copies text to the clipboard and says so in a toast.
 */
public class CopyUtils {

    public static void copyText(String text) {
        copyText(text, App.getAppContext().getString(R.string.str_copy_suc));
    }

    public static void copyText(String text, boolean showToast) {
        copyText(text, showToast ? App.getAppContext().getString(R.string.str_copy_suc) : null);
    }

    /** Copies text; a non-empty message is shown as a toast. */
    public static void copyText(String text, String message) {
        ClipboardManager clipboard = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        if (message != null && !message.isEmpty()) {
            ToastUtils.showToast(message);
        }
    }
}

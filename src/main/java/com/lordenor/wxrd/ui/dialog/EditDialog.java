/*
 * Shows an AlertDialog with a single text field. Its title, hint, positive-button label and preset
 * text travel as string arguments. newInstance turns the resource ids into strings in the argument
 * bundle, onCreate copies them into fields, and onCreateDialog builds the dialog from those
 * fields. The positive button passes trimmed, non-blank text to the optional OnSubmitListener.
 * show and dismiss are routed through RunUtils.runOnUiThread before reaching the DialogFragment
 * versions.
 */
package com.lordenor.wxrd.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.util.InputMethodUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ToastUtils;

public class EditDialog extends DialogFragment {
    /**
     * 弹窗标题
     */
    private static final String KEY_TITLE = "title";
    /**
     * 编辑框提示
     */
    private static final String KEY_EDIT_HINT = "editHint";
    /**
     * 确定按钮文字
     */
    private static final String KEY_POSITIVE = "positive";
    /**
     * 编辑框文字
     */
    private static final String KEY_EDIT = "edit";
    /**
     * These are filled in onCreate and read in onCreateDialog, so they are null when the fragment
     * has no arguments.
     */
    private String title;
    private String editHint;
    private String positiveText;
    private String editText;

    /**
     * Optional. When it is null, the positive button only closes the AlertDialog.
     */
    private OnSubmitListener submitListener;

    public static EditDialog newInstance(@StringRes int title,
                                         @StringRes int editHint,
                                         @StringRes int positive,
                                         String edit) {
        EditDialog editDialog = new EditDialog();
        Bundle bundle = new Bundle();
        // Resource ids are resolved here, so the bundle stores the text rather than the ids.
        bundle.putString(KEY_TITLE, App.getAppString(title));
        bundle.putString(KEY_EDIT_HINT, App.getAppString(editHint));
        bundle.putString(KEY_POSITIVE, App.getAppString(positive));
        // The preset text is stored as given and may be null.
        bundle.putString(KEY_EDIT, edit);
        editDialog.setArguments(bundle);
        return editDialog;
    }

    /**
     * 调用父类的关闭方法
     */
    private void dismissSuper() {
        super.dismiss();
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        InputMethodUtils.toggleKeyboard(getActivity());  //弹出软键盘
    }

    /**
     * 提交按钮，内容为空时提示
     */
    private void onPositiveClick(EditText editText, DialogInterface dialog, int which) {
        if (submitListener != null) {
            Editable text = editText.getText();
            // Blank input fails the trimmed check. For example, "   " shows the empty_info toast,
            // while "  abc " submits "abc".
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.toString().trim())) {
                submitListener.onSubmit(text.toString().trim());
            } else {
                ToastUtils.showToastRes(R.string.empty_info);
            }
        }
    }

    /**
     * 调用父类的显示方法
     */
    private void showSuper(FragmentManager fragmentManager) {
        super.show(fragmentManager, null);
    }

    /**
     * The call to super.dismiss() is routed through RunUtils.runOnUiThread.
     */
    @Override
    public void dismiss() {
        RunUtils.runOnUiThread(() -> dismissSuper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If getArguments() returns no bundle, the fields stay null and the dialog builds with no title, hint
        // or preset text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(KEY_TITLE);
            editHint = bundle.getString(KEY_EDIT_HINT);
            positiveText = bundle.getString(KEY_POSITIVE);
            editText = bundle.getString(KEY_EDIT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        /*
            初始化AlertDialog
         */
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit, null);
        builder.setView(layout);
        // The inflated root is cast to EditText, so the root of dialog_edit must itself be an
        // EditText.
        EditText editText = (EditText) layout;
        if (!TextUtils.isEmpty(editHint)) {
            editText.setHint(editHint);
        }
        if (!TextUtils.isEmpty(this.editText)) {
            // The field is cleared before the preset text is appended.
            editText.setText("");
            editText.append(this.editText);
        }
        // Keyboard display is posted on the field with a 100 ms delay rather than run immediately.
        editText.postDelayed(() -> showKeyboard(), 100);

        /*
            设置确定按钮
         */
        builder.setPositiveButton(positiveText, (dialog, which) -> onPositiveClick(editText, dialog, which));

        /*
            设置取消按钮
         */
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        return builder.create();
    }

    /**
     * The tag argument is not used; super.show always receives null. The call goes through
     * RunUtils.runOnUiThread.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        RunUtils.runOnUiThread(() -> showSuper(manager));
    }

    /**
     * 点击确定按钮的接口
     */
    public interface OnSubmitListener {
        /**
         * Receives the trimmed, non-empty text from the field.
         */
        void onSubmit(String name);
    }

    /**
     * Returns this, so it can be chained after newInstance.
     */
    public EditDialog setOnSubmitListener(OnSubmitListener listener) {
        submitListener = listener;
        return this;
    }

}

/*
 * Shows a titled single-choice list in an AlertDialog built from fragment arguments. Tapping an
 * item only records selectedIndex; the Complete button passes that index to the listener set
 * through setOnChoiceListener, and Cancel dismisses. show and dismiss are posted through RunUtils
 * to the UI thread.
 */
package com.lordenor.wxrd.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.util.RunUtils;

public class SingleChoiceDialog extends DialogFragment {

    private final static String KEY_TITLE = "title";
    private final static String KEY_ITEMS = "items";
    private final static String KEY_WHICH = "which";

    /**
     * Kept only in this field, not in the arguments; when it is null, Complete just closes the
     * dialog.
     */
    private DialogInterface.OnClickListener clickListener;

    private String title;
    private String[] items;
    private int selectedIndex;

    /**
     * Fragments need a public no-argument constructor for recreation; newInstance supplies the
     * data.
     */
    public SingleChoiceDialog() {
    }

    public static SingleChoiceDialog newInstance(@StringRes int title, String[] items, int which) {

        Bundle args = new Bundle();

        SingleChoiceDialog fragment = new SingleChoiceDialog();
        // The title string is resolved once here, so it is stored as text rather than as a
        // resource id.
        args.putString(KEY_TITLE, App.getAppString(title));
        args.putStringArray(KEY_ITEMS, items);
        args.putInt(KEY_WHICH, which);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(KEY_TITLE);
            items = bundle.getStringArray(KEY_ITEMS);
            int which = bundle.getInt(KEY_WHICH, 0);
            // A negative or missing index falls back to the first item: which = -1 gives
            // selectedIndex 0.
            selectedIndex = which >= 0 ? which : 0;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The item callback does not close the dialog, so the user can change the choice before
        // pressing Complete.
        builder.setSingleChoiceItems(items, selectedIndex < 0 ? 0 : selectedIndex,
            (dialog, which) -> onItemSelected(dialog, which));
        builder.setPositiveButton(R.string.complete, (dialog, which) -> onPositiveClick(dialog, which));
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        return builder.create();
    }

    private void showDialog(FragmentManager manager) {
        super.show(manager, null);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The tag argument is dropped, because showDialog always passes null to the superclass.
        RunUtils.runOnUiThread(() -> showDialog(manager));
    }

    private void dismissDialog() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        RunUtils.runOnUiThread(this::dismissDialog);
    }

    private void onItemSelected(DialogInterface dialog, int which) {
        selectedIndex = which;
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        if (clickListener != null) {
            // The listener receives selectedIndex, not the button's own which value
            // (BUTTON_POSITIVE, -1). For example, after tapping the third item it gets 2. The
            // AlertDialog closes itself after the button callback.
            clickListener.onClick(dialog, selectedIndex);
        }
    }

    public SingleChoiceDialog setOnChoiceListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}

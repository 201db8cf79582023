/*
 * Keeps the texts and the tag in the fragment's arguments, which travel with the fragment when it
 * is recreated, and onCreateDialog reads them back into an AlertDialog. initialize has to be
 * called before the dialog is shown.
 */
package cn.callerio.school.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A title/message dialog with positive and negative buttons. The hosting activity learns which
 * button was pressed through the two interfaces, told apart by the dialog's instance tag.
 */
public class BasicFragmentDialog extends DialogFragment {

    private static final String KEY_TAG = "instance_tag";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";

    public interface BasicDialogPositiveClickInterface {
        void onPositiveClicked(@NonNull String instanceTag);
    }

    public interface BasicDialogNegativeClickInterface {
        void onNegativeClicked(@NonNull String instanceTag);
    }

    /**
     * Any label may be null. A null negative label leaves that button out.
     */
    public void initialize(String instanceTag, String title, String message, String positiveButtonLabel, String negativeButtonLabel) {
        Bundle args = new Bundle();
        args.putString(KEY_TAG, instanceTag);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE, positiveButtonLabel);
        args.putString(KEY_NEGATIVE, negativeButtonLabel);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments an empty Bundle is used, so the dialog has no title, message or labels
        // and its tag is "".
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // The tag defaults to "" so the @NonNull callback parameter is never null.
        final String instanceTag = args.getString(KEY_TAG, "");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(args.getString(KEY_POSITIVE), (dialog, which) -> {
                    // The host is checked at click time. An activity that implements neither
                    // interface gets no call, but the button still closes the dialog.
                    if (getActivity() instanceof BasicDialogPositiveClickInterface) {
                        ((BasicDialogPositiveClickInterface) getActivity()).onPositiveClicked(instanceTag);
                    }
                });
        // The negative button is added only when a label was given, so a null label gives a
        // one-button dialog.
        if (args.getString(KEY_NEGATIVE) != null) {
            builder.setNegativeButton(args.getString(KEY_NEGATIVE), (dialog, which) -> {
                if (getActivity() instanceof BasicDialogNegativeClickInterface) {
                    ((BasicDialogNegativeClickInterface) getActivity()).onNegativeClicked(instanceTag);
                }
            });
        }
        return builder.create();
    }
}

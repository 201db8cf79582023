// Written from the callers for the absent part of the vendored time picker.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Date picker dialog built with TimePickerDialog.Builder. Confirming reports the picked day (at
 * 00:00 local time) to the callback; days before the minimum cannot be picked.
 */
public class TimePickerDialog extends DialogFragment {
    private OnDateSetListener callback;
    private String cancelString = "取消";
    private String sureString = "确定";
    private String titleString = "";
    private boolean cyclic = true;
    private long minMillseconds;
    private long currentMillseconds;
    private int themeColor;
    private Type type = Type.YEAR_MONTH_DAY;
    private int wheelItemTextSize;
    private DatePicker datePicker;

    /** Shows the dialog (show). */
    public void i3(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        datePicker = new DatePicker(getActivity());
        datePicker.setCalendarViewShown(false);
        long initial = Math.max(currentMillseconds != 0 ? currentMillseconds : System.currentTimeMillis(), minMillseconds);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        if (minMillseconds > 0) {
            datePicker.setMinDate(minMillseconds);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(datePicker)
                .setPositiveButton(sureString, this::onSure)
                .setNegativeButton(cancelString, null);
        if (!TextUtils.isEmpty(titleString)) {
            builder.setTitle(titleString);
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (themeColor != 0 && getDialog() instanceof AlertDialog) {
            AlertDialog dialog = (AlertDialog) getDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColor);
        }
    }

    private void onSure(DialogInterface dialog, int which) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        currentMillseconds = picked.getTimeInMillis();
        if (callback != null) {
            callback.h(this, currentMillseconds);
        }
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        /** Confirm callback. */
        public Builder b(OnDateSetListener callback) {
            dialog.callback = callback;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callback) {
            return b(callback);
        }

        /** Cancel button text. */
        public Builder c(String cancelString) {
            dialog.cancelString = cancelString;
            return this;
        }

        /** Confirm button text. */
        public Builder g(String sureString) {
            dialog.sureString = sureString;
            return this;
        }

        /** Title text. */
        public Builder i(String titleString) {
            dialog.titleString = titleString;
            return this;
        }

        /** Whether the wheels wrap around. */
        public Builder d(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        /** Earliest time that can be picked, epoch milliseconds. */
        public Builder e(long minMillseconds) {
            dialog.minMillseconds = minMillseconds;
            return this;
        }

        /** Colour of the buttons. */
        public Builder h(int themeColor) {
            dialog.themeColor = themeColor;
            return this;
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        /** Same as setType. */
        public Builder k(Type type) {
            return setType(type);
        }

        /** Text size of the wheel items, sp. */
        public Builder n(int size) {
            dialog.wheelItemTextSize = size;
            return this;
        }

        /** Builds the dialog. */
        public TimePickerDialog a() {
            return dialog;
        }
    }
}

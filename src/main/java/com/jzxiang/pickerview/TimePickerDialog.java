// Written from the callers for the absent part of the vendored time picker.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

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
    /**
     * Earliest selectable day in epoch milliseconds; 0 means no minimum is set.
     */
    private long minMillseconds;
    /**
     * Starting day when nonzero; after a confirm it holds the picked day at midnight.
     */
    private long currentMillseconds;
    private int themeColor;
    private Type type = Type.YEAR_MONTH_DAY;
    private int wheelItemTextSize;
    /**
     * Created in onCreateDialog and read by onSure, so it exists only while the dialog does.
     */
    private DatePicker datePicker;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        datePicker = new DatePicker(getActivity());
        datePicker.setCalendarViewShown(false);
        // Starting day is the preset time or now, raised to the minimum: with the minimum at
        // tomorrow and no preset, the picker opens on tomorrow.
        long initial = Math.max(currentMillseconds != 0 ? currentMillseconds : System.currentTimeMillis(), minMillseconds);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        // No change listener: the picked values are read only on confirm.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        // A zero minimum leaves the DatePicker's own minimum in place.
        if (minMillseconds > 0) {
            datePicker.setMinDate(minMillseconds);
        }
        // The positive button runs onSure; the negative button only closes the dialog.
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
        // Buttons exist only once the dialog is shown, so they are coloured in onStart rather than
        // onCreateDialog; a colour of 0 keeps the theme's colours.
        if (themeColor != 0 && getDialog() instanceof AlertDialog) {
            AlertDialog dialog = (AlertDialog) getDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColor);
        }
    }

    private void onSure(DialogInterface dialog, int which) {
        Calendar picked = Calendar.getInstance();
        // clear zeroes the time fields and milliseconds, so the result is local midnight of the
        // picked day and two confirms of the same day give the same value.
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        // Stored back, so reopening this same dialog starts from the picked day.
        currentMillseconds = picked.getTimeInMillis();
        if (callback != null) {
            callback.onDateSet(this, currentMillseconds);
        }
    }

    public static class Builder {
        /**
         * Each builder wraps one dialog instance. Setters write its fields directly, and build
         * returns that same instance every time.
         */
        private final TimePickerDialog dialog = new TimePickerDialog();

        /** Confirm callback. */
        public Builder setCallBack(OnDateSetListener callback) {
            dialog.callback = callback;
            return this;
        }

        /** Cancel button text. */
        public Builder setCancelString(String cancelString) {
            dialog.cancelString = cancelString;
            return this;
        }

        /** Confirm button text. */
        public Builder setSureString(String sureString) {
            dialog.sureString = sureString;
            return this;
        }

        /** Title text. */
        public Builder setTitleString(String titleString) {
            dialog.titleString = titleString;
            return this;
        }

        /** Whether the wheels wrap around. */
        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        /** Earliest time that can be picked, epoch milliseconds. */
        public Builder setMinMillseconds(long minMillseconds) {
            dialog.minMillseconds = minMillseconds;
            return this;
        }

        /** Colour of the buttons. */
        public Builder setThemeColor(int themeColor) {
            dialog.themeColor = themeColor;
            return this;
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        /** Text size of the wheel items, sp. */
        public Builder setWheelItemTextSize(int size) {
            dialog.wheelItemTextSize = size;
            return this;
        }

        /** Builds the dialog. */
        public TimePickerDialog build() {
            return dialog;
        }
    }
}

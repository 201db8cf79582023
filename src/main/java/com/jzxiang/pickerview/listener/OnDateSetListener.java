// Written from the callers for the absent part of the vendored time picker.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/** Told the picked time, in epoch milliseconds, when the picker's confirm button is pressed. */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}

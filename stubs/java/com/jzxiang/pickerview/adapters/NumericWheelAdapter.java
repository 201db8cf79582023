// Stand-in for the parts of the vendored time picker (com.jzxiang.pickerview) that src/main/java lacks; own code written from its callers.
package com.jzxiang.pickerview.adapters;

import android.content.Context;

import com.jzxiang.pickerview.config.PickerConfig;

/** The numbers min..max, each shown with a format and a unit, e.g. "%02d" and "月" give "03月". */
public class NumericWheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    private final String unit;
    private PickerConfig config;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format, String unit) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.unit = unit;
    }

    public void setConfig(PickerConfig config) {
        this.config = config;
    }

    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    public String getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        return (format != null && !format.isEmpty() ? String.format(format, value) : Integer.toString(value)) + unit;
    }
}

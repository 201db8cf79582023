// Written from the callers for the absent part of the vendored time picker.
package com.jzxiang.pickerview.data;

/** Which fields the time picker offers. */
public enum Type {
    /** Year, month and day. */
    YEAR_MONTH_DAY,
    YEAR_MONTH,
    MONTH_DAY_HOUR_MIN,
    HOURS_MINS
}

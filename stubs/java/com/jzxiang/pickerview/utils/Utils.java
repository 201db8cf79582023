// Stand-in for the parts of the vendored time picker (com.jzxiang.pickerview) that src/main/java lacks; own code written from its callers.
package com.jzxiang.pickerview.utils;

import android.view.View;

import com.jzxiang.pickerview.data.WheelCalendar;

public class Utils {
    /** True when the calendar's leading fields (year, month, day, hour, minute, as many as given) equal the values. */
    public static boolean isTimeEquals(WheelCalendar calendar, int... params) {
        int[] fields = {calendar.year, calendar.month, calendar.day, calendar.hour, calendar.minute};
        for (int i = 0; i < params.length; i++) {
            if (fields[i] != params[i]) {
                return false;
            }
        }
        return true;
    }

    public static void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}

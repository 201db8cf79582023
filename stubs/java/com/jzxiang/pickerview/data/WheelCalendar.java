// Stand-in for the parts of the vendored time picker (com.jzxiang.pickerview) that src/main/java lacks; own code written from its callers.
package com.jzxiang.pickerview.data;

import java.util.Calendar;

/** A moment split into the wheels' fields; months are 1-based. A time of 0 means "no range". */
public class WheelCalendar {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    private boolean noRange;

    public WheelCalendar(long millseconds) {
        noRange = millseconds == 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millseconds);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    public boolean isNoRange() {
        return noRange;
    }
}

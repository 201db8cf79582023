/*
 * Supplies a date-time picker's wheel ranges from a PickerConfig, using config.minCalendar as the
 * lower bound. When that bound reports no range, years start at a fixed 2015 and each lower limit
 * falls back to its first value. Otherwise the year starts at the bound's year, and the month, day
 * and hour floors move up only when Utils.isTimeEquals matches the bound against the wheels above.
 * Upper limits are fixed, except the day count, which comes from java.util.Calendar.
 */
package com.jzxiang.pickerview;

import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.WheelCalendar;
import com.jzxiang.pickerview.utils.Utils;

import java.util.Calendar;

public class ControllerImpl implements IController {

    /**
     * Lower bound, taken from config.minCalendar; every min and isValid check compares against it,
     * never against the current selection.
     */
    WheelCalendar calendar;
    PickerConfig config;

    public ControllerImpl(PickerConfig config) {
        this.config = config;
        this.calendar = config.minCalendar;
    }

    @Override
    public boolean isDefaultRange() {
        return this.calendar.isNoRange();
    }

    @Override
    public int getMinHour(int year, int month, int day) {
        // The hour floor moves only on the bound's own date, to one past the bound's hour (at most
        // the last hour). On any other date hours start at 0.
        return !isDefaultRange() && Utils.isTimeEquals(calendar, year, month, day)
                ? Math.min(this.calendar.hour + 1, getMaxHour())
                : 0;
    }

    @Override
    public boolean isValidMonth(int year, int month) {
        return Utils.isTimeEquals(calendar, year, month);
    }

    @Override
    public int getMinDay(int year, int month) {
        return !isDefaultRange() && Utils.isTimeEquals(calendar, year, month) ? this.calendar.day : 1;
    }

    @Override
    public int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Day of month is set to 1 so today's day, such as the 31st, cannot overflow into the next
        // month when the fields resolve.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Converts the 1-based month to Calendar's 0-based one; e.g. year 2024, month 2 becomes
        // Calendar month 1 and gives 29.
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public WheelCalendar getCalendar() {
        // Returns config.currentCalendar, which the wheels use for their starting selection, not
        // the lower-bound calendar held in the field.
        return config.currentCalendar;
    }

    @Override
    public boolean isValidDate(int year, int month, int day) {
        return Utils.isTimeEquals(calendar, year, month, day);
    }

    @Override
    public int getMaxYear() {
        // Example: a bound year of 2020 gives a year wheel from 2020 to 2070.
        return getMinYear() + 50;
    }

    @Override
    public boolean isValidYear(int year) {
        return Utils.isTimeEquals(calendar, year);
    }

    @Override
    public int getMinMonth(int year) {
        return !isDefaultRange() && Utils.isTimeEquals(calendar, year) ? this.calendar.month : 1;
    }

    @Override
    public int getMinYear() {
        return isDefaultRange() ? 2015 : this.calendar.year;
    }

    @Override
    public int getMaxMinute() {
        return 59;
    }

    @Override
    public int getMinMinute() {
        return 0;
    }

    @Override
    public int getMaxMonth() {
        return 12;
    }

    @Override
    public int getMaxHour() {
        return 23;
    }
}

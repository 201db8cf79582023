/*
 * A mutable calendar date made of year, zero-based month and day of month. It converts to and from
 * epoch millis through a default-locale Calendar and can be passed in a Parcel. clone and the copy
 * constructor copy the three fields, and equals compares them. hashCode folds them into one number
 * that the calendar utilities compare to order dates.
 */
package com.lordenor.wxrd.widget.new_calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Locale;

public class CalendarDay implements Cloneable, Parcelable {

    public int year;
    /**
     * Zero-based as in Calendar.MONTH, so January is 0; toString adds 1 for display.
     */
    public int month;
    public int dayOfMonth;

    public CalendarDay() {
    }

    public CalendarDay(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    /**
     * The default time zone is used, so the same instant can give a different date in other zones.
     */
    public CalendarDay(long timeInMillis) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(timeInMillis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDay(CalendarDay calendarDay) {
        this.year = calendarDay.year;
        this.month = calendarDay.month;
        this.dayOfMonth = calendarDay.dayOfMonth;
    }

    @Override
    public CalendarDay clone() {
        return new CalendarDay(this);
    }

    public long toMillis() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // The fields are not validated. Calendar is lenient by default, so (2020, 12, 1) rolls
        // over to January 1, 2021 when the millis are computed.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    public void setDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public void setFromMillis(long timeInMillis) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(timeInMillis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so a subclass instance never equals a plain
        // CalendarDay.
        if (o == null || getClass() != o.getClass()) return false;

        CalendarDay that = (CalendarDay) o;

        return year == that.year && month == that.month && dayOfMonth == that.dayOfMonth;

    }

    @Override
    public int hashCode() {
        // CalendarUtils compares these values to order dates. Example: 2020, month 0, day 15 gives
        // 2020*372 + 0 + 15 = 751455.
        return year * 372 + month * 31 + dayOfMonth;
    }

    @Override
    public String toString() {
        return year + " 年 " + (month + 1) + " 月 " + dayOfMonth + " 日";
    }

    /**
     * This must read the three ints in the order writeToParcel writes them: year, month, day.
     */
    protected CalendarDay(Parcel in) {
        this.year = in.readInt();
        this.month = in.readInt();
        this.dayOfMonth = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.dayOfMonth);
    }

    public static final Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
        @Override
        public CalendarDay createFromParcel(Parcel source) {
            return new CalendarDay(source);
        }

        @Override
        public CalendarDay[] newArray(int size) {
            return new CalendarDay[size];
        }
    };
}

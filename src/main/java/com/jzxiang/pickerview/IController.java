/*
 * Declares the range queries a date-time wheel view asks of its controller: each wheel's lowest
 * and highest value, often dependent on the wheels above it, plus checks against a bound and the
 * starting calendar.
 */
package com.jzxiang.pickerview;

import com.jzxiang.pickerview.data.WheelCalendar;

public interface IController {
    boolean isDefaultRange();

    int getMinHour(int year, int month, int day);

    boolean isValidMonth(int year, int month);

    int getMinDay(int year, int month);

    int getMaxMinute();

    int getDaysInMonth(int year, int month);

    WheelCalendar getCalendar();

    int getMinMinute();

    boolean isValidDate(int year, int month, int day);

    int getMaxYear();

    boolean isValidYear(int year);

    int getMinMonth(int year);

    int getMaxMonth();

    int getMinYear();

    int getMaxHour();
}

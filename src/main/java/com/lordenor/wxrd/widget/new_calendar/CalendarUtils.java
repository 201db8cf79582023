package com.lordenor.wxrd.widget.new_calendar;

import com.lordenor.wxrd.util.Loger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 用于获得 某一天的信息
 */

public class CalendarUtils {

    /**
     * 判断 day 是否(在now .. now+周...)范围内
     * @param day  这一天
     * @param type 因子 {@link Calendar#WEEK_OF_YEAR} {@link Calendar#MONTH}
     * @param size 范围
     * @return 是否在范围内
     */
    public static boolean isWithinRange(CalendarDay now, int type, int size, CalendarDay day) {

        long startMillis = now.toMillis();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(startMillis);
        calendar.add(type, size);
        if (Calendar.MONTH == type) {
            // 按月计算时，结束日减去一天
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        // Example: now Jan 15 with MONTH and size 1 gives stop Feb 14; with WEEK_OF_YEAR and size
        // 1 it gives Jan 22.
        long stopMillis = calendar.getTimeInMillis();
        CalendarDay stop = new CalendarDay(stopMillis);

        Loger.debug("day1:" + now + " stopDay:" + stop + " day2:" + day);

        // Both ends are inclusive, and dates are ordered by CalendarDay.hashCode.
        return day.hashCode() >= now.hashCode() && day.hashCode() <= stop.hashCode();

    }

    /**
     * 判断是否在同一个月份里面
     * @param day1
     * @param day2
     * @return
     */
    public static boolean isSameMonth(CalendarDay day1, CalendarDay day2) {
        return day1.year == day2.year && day1.month == day2.month;
    }

    public static int getDaysBeforeMonthMillis(final long millis) {

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(millis);
        return getDaysBeforeMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
    }

    /**
     * 返回 day1 .. day2 之间的所有日期
     * @param day1
     * @param day2
     * @return
     */
    public static ArrayList<CalendarDay> getDaysInRange(final CalendarDay day1, final CalendarDay day2) {

        ArrayList<CalendarDay> days = new ArrayList<>();
        // Arguments may come in either order; the one with the smaller hashCode becomes start.
        boolean inOrder = day1.hashCode() < day2.hashCode();
        CalendarDay start = inOrder ? day1 : day2;
        CalendarDay stop = inOrder ? day2 : day1;
        // Walks month by month from start's year and month to stop's year and month.
        final int firstIndex = start.year * 12 + start.month;
        final int lastIndex = stop.year * 12 + stop.month;
        for (int index = firstIndex; index <= lastIndex; index++) {
            int year = index / 12;
            int month = index % 12;
            int daysInMonth = getDaysInMonth(year, month);
            int min = index == firstIndex ? start.dayOfMonth : 1;
            int max = index == lastIndex ? stop.dayOfMonth : daysInMonth;
            for (int day = min; day <= max; day++) {
                days.add(new CalendarDay(year, month, day));
            }
        }

        return days;
    }

    /**
     * year 年 month 月之前总共有多少天
     * @param year  年
     * @param month 月 (January==0)
     * @return
     */
    public static int getDaysBeforeMonth(final int year, final int month) {
        // Counts from year 1 under the Gregorian leap rule, looping once per earlier year.
        // Example: year 1, month 2 gives 31 + 28 = 59.
        int sum = 0;
        for (int y = 1; y < year; y++) {
            sum += isLeapYear(y) ? 366 : 365;
        }
        Loger.debug("sum:" + sum);
        for (int m = 0; m < month; m++) {
            sum += getDaysInMonth(year, m);
        }
        Loger.debug("sum:" + sum);
        return sum;
    }

    /**
     * year 年 month 月共有多少天
     * @param year
     * @param month
     * @return
     */
    public static int getDaysInMonth(final int year, final int month) {
        int days = 0;
        // month is zero-based, so month + 1 matches calendar numbering; a month outside 0..11
        // yields 0.
        switch (month + 1) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
            days = 31;
            break;
        case 4:
        case 6:
        case 9:
        case 11:
            days = 30;
            break;
        case 2:
            days = isLeapYear(year) ? 29 : 28;
            break;
        }
        return days;
    }

    /**
     * 返回 时间戳间的所有月份的 1日
     * @param min
     * @param max
     * @return
     */
    public static ArrayList<CalendarDay> getMonthsInRange(final long min, final long max) {

        ArrayList<CalendarDay> days = new ArrayList<>();
        final long firstMillisOfStartMonth = getFirstOfMonth(min, 0);
        // One day (86400000 ms) before the first of the month after max, so max's whole month is
        // included.
        final long lastMillisOfStopMonth = getFirstOfMonth(max, 1) - 86400000L;

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(firstMillisOfStartMonth);
        for (long startMonth = firstMillisOfStartMonth; startMonth <= lastMillisOfStopMonth; startMonth = calendar.getTimeInMillis()) {
            days.add(new CalendarDay(calendar.getTimeInMillis()));
            calendar.add(Calendar.MONTH, 1);
        }

        return days;

    }

    /**
     * Moves to day 1 of the month monthOffset months later, keeping the time of day. December + 1
     * rolls into January of the next year.
     */
    private static long getFirstOfMonth(final long timeInMillis, final int monthOffset) {

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + monthOffset, 1);
        return calendar.getTimeInMillis();

    }

    /**
     * 取得这个时间戳时间段中的 所有周的第一天
     * @param min
     * @param max
     * @return
     */
    public static ArrayList<CalendarDay> getWeeksInRange(final long min, final long max) {

        ArrayList<CalendarDay> days = new ArrayList<>();
        final long firstMillisOfStartMonth = getFirstOfMonth(min, 0);
        final long firstMillisOfStopMonth = getFirstOfMonth(max, 1);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(firstMillisOfStartMonth);

        // DAY_OF_WEEK runs Sunday=1..Saturday=7, so this is 0 for Sunday and 1 for Monday.
        int startDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Steps back to the Monday on or before the 1st, e.g. a Wednesday (value 3) adds -2. A
        // Sunday steps back 6 days.
        calendar.add(Calendar.DAY_OF_YEAR, startDayOfWeek == 0 ? (-6) : (-startDayOfWeek + 1));
        // Emits a date every 7 days until the first of the month after max's month.
        for (long start = calendar.getTimeInMillis(); start < firstMillisOfStopMonth; start = calendar.getTimeInMillis()) {
            days.add(new CalendarDay(calendar.getTimeInMillis()));
            calendar.add(Calendar.DAY_OF_YEAR, 7);
        }

        return days;

    }

    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2000 is leap, 1900 is not, 2024 is.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

}

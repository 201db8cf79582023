/*
 * Converts timestamps between seconds, microseconds and milliseconds, formats and parses dates,
 * and finds local day and week boundaries. Several methods pass input through toMillis first, so a
 * 10-digit or shorter positive value is read as seconds. Boundaries come from a Calendar in the
 * default time zone, with the time-of-day fields zeroed. getTimeAgo turns an elapsed time into a
 * relative Chinese label by dividing step by step into larger units.
 */
package cn.callerio.core.control.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 处理日期相关的业务
 */
public class DateUtils {
    /**
     * These constants are ints, and the largest, WEEK_MILLIS, is 604,800,000, which fits in an
     * int.
     */
    public final static int MINUTE_MILLIS = 1 * 60 * 1000;
    public final static int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public final static int DAY_MILLIS = 24 * HOUR_MILLIS;
    public final static int WEEK_MILLIS = 7 * DAY_MILLIS;

    /**
     * 把秒为单位的时间戳转换为格式化的时间
     *
     * @param pattern "yyyy-MM-dd HH:mm:ss"、"yyyyMMdd"、"HHmmss" etc.
     * @param seconds
     * @return
     */
    public static String formatTime(String pattern, long seconds) {
        // Each call builds a new formatter using the default locale and time zone.
        SimpleDateFormat ft = new SimpleDateFormat(pattern);
        Date dat = new Date(toMillis(seconds));
        return ft.format(dat);
    }

    /**
     * 把非纳秒级别的时间戳转换为毫秒级，统一使用
     *
     * @param timestamp
     * @return
     */
    public static long normalizeToMillis(long timestamp) {
        String tmp = String.valueOf(timestamp);
        int len = tmp.length();
        // Negative input gives 0. Ten digits are read as seconds, so 1391676103 becomes
        // 1391676103000. Sixteen digits are read as microseconds and divided by 1000. Any other
        // length, such as 13 digits, is returned unchanged.
        return (timestamp < 0) ? 0 : (len == 10 ? timestamp * 1000 : len == 16 ? timestamp / 1000 : timestamp);//16位按微秒处理
    }

    /**
     * @param numOfMonth
     * @param numOfDate
     * @return 返回某个月的某天日期的时间戳
     */
    private static long getDayStartMillis(int numOfMonth, int numOfDate) {
        Calendar calendar = Calendar.getInstance();
        // numOfMonth is zero-based, as in Calendar.MONTH, and the year is always the current one.
        calendar.set(calendar.get(Calendar.YEAR), numOfMonth, numOfDate, 0, 0, 0);
        // set(year, month, day, h, m, s) leaves the milliseconds field as it was, so it must be
        // cleared here.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 把秒为单位的时间戳转换为毫秒级别，这里没有返回0
     *
     * @param timestamp
     * @return
     */
    public static long toMillis(long timestamp) {
        String tmp = String.valueOf(timestamp);
        int len = tmp.length();
        // Only positive values of up to 10 digits are multiplied: 5 becomes 5000, 1391676103871
        // stays the same, and 0 and negatives pass through unchanged.
        if (timestamp > 0) {
            if (len <= 10) {
                timestamp *= 1000;
            }
        }
        return timestamp;
    }

    /**
     * @return 返回上周一的时间戳
     */
    public static long getLastWeekStartMillis() {
        Calendar calendar = Calendar.getInstance();
        // With Monday as the first day, going back 7 days and then setting DAY_OF_WEEK to Monday
        // lands on the Monday of the previous week.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.add(Calendar.DATE, -7);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 把日期字符串解析为时间戳
     *
     * @param dateString
     * @return
     */
    public static long parseDate(String dateString) {
        // Returns 0 when the text cannot be parsed as yyyy-MM-dd; otherwise it returns local
        // midnight of that date.
        long time = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            time = simpleDateFormat.parse(dateString).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * @param timestamp ，如果时间戳是Long类型（如：1391676103871），可以通过new Date(1391676103871)转化，
     *                  如果是String类型（如"1391676103871"）,则new Date(Long.parseLong("1391676103871"))来转化
     * @return 把时间戳转换为格式化的日期
     */
    public static String formatDate(long timestamp) {
        try {
            Date dat = new Date(timestamp);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return simpleDateFormat.format(dat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 把日期时间字符串解析为时间戳
     *
     * @param dateString
     * @return
     */
    public static long parseDateTime(String dateString) {
        // Returns -1 when the text does not match yyyy-MM-dd HH:mm, which differs from the 0 used
        // by parseDate.
        long time = -1;
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            time = simpleDateFormat.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * @param timestamp
     * @return 把时间戳转换为如"30分钟前"这样的格式
     */
    public static String getTimeAgo(long timestamp) {
        long curr = System.currentTimeMillis();
        long timeMillis = toMillis(timestamp);
        long diff = curr - timeMillis;
        // A timestamp in the future is clamped to zero elapsed time, so it reads as "刚刚".
        if (0 > diff) {
            diff = 0;
        }
        int parts = 60;
        diff = diff / (1 * MINUTE_MILLIS);//转换为分钟数
        // Each pass tests diff in the current unit and then divides it by parts: minutes by 60
        // into hours, hours by 24 into days, days by 30 into months, and months by 12 into years.
        // Example: 90 minutes fails case 0, becomes 1, and returns "1小时前". 4320 minutes becomes 72
        // hours, then 3 days, and returns "3天前".
        for (int i = 0; diff >= 0; i++) {
            switch (i) {
                case 0:
                    if (diff < 1) {
                        return "刚刚";
                    } else if (diff >= 1 && diff < 60) {
                        return diff + "分钟前";
                    }
                    break;
                case 1:
                    //小于一天以内的以小时计算即可
                    if (diff < 24) {
                        return diff + "小时前";
                    } else {
                        parts = 24;
                    }
                    break;
                case 2:
                    //小于4周结束，否则计算为月
                    if (diff < 28) {
                        if (diff < 7) {
                            return diff + "天前";
                        } else {
                            // Weeks use integer division, so 10 days gives "1周前" and 20 days gives
                            // "2周前".
                            return diff / 7 == 0 ? "1周前" : diff / 7 + "周前";
                        }
                    } else if (diff >= 28 && diff < 30) {
                        return "1月前";
                    } else {
                        parts = 30;
                    }
                    break;
                case 3:
                    //小于12个月结束，否则计算为年
                    if (diff < 12) {
                        return diff + "月前";
                    } else {
                        parts = 12;
                    }
                    break;
                case 4:
                    // By this pass diff has been divided by 60, 24, 30 and 12, so 800 days gives
                    // 26 months, which becomes "2年前".
                    return diff + "年前";
            }
            diff /= parts;
        }
        return null;
    }

    public static long getTomorrowStartMillis() {
        // Adds a fixed 86,400,000 ms to local midnight of today.
        return getTodayStartMillis() + 24 * 60 * 60 * 1000L;
    }

    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        // Passes the zero-based month straight through, as getDayStartMillis expects.
        return getDayStartMillis(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * @return yyyyMMdd
     */
    public static String getCurrentDateKey() {
        // Eight digits for year, month and day in the default time zone, suitable as a per-day
        // key.
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * 与当天比较，是否是大于当日的时间戳
     *
     * @param timestamp
     * @return
     */
    public static boolean isAfterToday(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The milliseconds field is not cleared here. The result is true for any moment later than
        // the start of today, including times later today.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), day, 0, 0, 0);
        return timestamp > calendar.getTimeInMillis();
    }
}

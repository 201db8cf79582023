/*
 * Lenient conversions from strings or objects to numbers, and from objects to strings. Each
 * returns 0 or the caller's default instead of throwing when the input is null, empty or
 * unparseable, and prints the stack trace for parse failures.
 */
package cn.callerio.news.helper;

import android.text.TextUtils;

public class CtHelper {
    public static long parseLong(String cs) {
        if (TextUtils.isEmpty(cs)) {
            return 0L;
        }
        try {
            // Long.parseLong does not trim, so " 42" gives 0 here, while parseInt(" 42") gives 42.
            return Long.parseLong(cs);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static double parseDouble(String cs) {
        if (TextUtils.isEmpty(cs)) {
            return 0;
        }
        try {
            // Double.parseDouble allows leading and trailing whitespace, so " 1.5 " parses to 1.5
            // without a trim.
            return Double.parseDouble(cs);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static float parseFloat(String cs) {
        if (TextUtils.isEmpty(cs)) {
            return 0F;
        }
        try {
            return Float.parseFloat(cs);
        } catch (Exception e) {
            e.printStackTrace();
            return 0F;
        }
    }

    /**
     * object 转int
     */
    public static int toInt(Object obj) {
        if (obj == null) {
            return 0;
        }
        try {
            // Delegates to parseInt, so the object's text is trimmed and a bad value already comes
            // back as 0; this catch only handles a throwing toString().
            return parseInt(obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * object 转int
     */
    public static int toIntOrDefault(Object obj, Integer defult) {
        if (obj == null) {
            return defult;
        }
        // Unlike toInt, this text is not trimmed: toIntOrDefault(" 42 ", 7) returns 7, while
        // toInt(" 42 ") returns 42.
        String text = obj.toString();
        if (TextUtils.isEmpty(text)) {
            return defult;
        }
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
            return defult;
        }
    }

    /**
     * String 转int
     */
    public static int parseInt(String cs) {
        if (TextUtils.isEmpty(cs)) {
            return 0;
        }
        try {
            return Integer.parseInt(cs.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String toStringOrDefault(Object obj, String defult) {
        if (obj == null) {
            return defult;
        }
        try {
            // Only a null object gives the default; an object whose toString() returns an empty
            // string yields that empty string.
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return defult;
        }
    }
}

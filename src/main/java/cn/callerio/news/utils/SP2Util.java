/*
 * Wraps one private SharedPreferences file, named by prefsName and opened through the application
 * context, in static typed getters and setters. Each getter opens the file again and reads with a
 * default, either the caller's or a fixed one. Any exception, such as a ClassCastException when
 * the key holds another type, becomes that default. Setters commit synchronously and, except
 * putBoolean, return whether the write reached storage; remove uses apply instead. The ByKey
 * overloads turn an int key into its decimal text, so they share entries with the String-keyed
 * methods.
 */
package cn.callerio.news.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.callerio.school.App;

import com.lordenor.wxrd.util.RunUtils;

/**
 * SharedPreferences处理辅助类2<br>
 */
public class SP2Util {
    private static String prefsName = "cn.callerio.league.sp";
    /**
     * Read once when the class initializes; if App.getAppContext() returns null at that moment,
     * every method here fails with a NullPointerException.
     */
    private static Context appContext = App.getAppContext();

    /**
     * 清空
     */
    public static void clearPrefs() {
        // Empties every entry of this file, including those written under SPK's key names; what
        // RunUtils.run does around the call is defined elsewhere.
        RunUtils.run(() -> appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().commit());
    }

    public static boolean getBoolean(String key) {
        // A missing key yields false, so an explicit false and no entry look the same to callers.
        return getBooleanOrDefault(key, false);
    }

    public static boolean getBooleanOrDefault(String key, boolean defval) {
        SharedPreferences prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        try {
            // SharedPreferences throws ClassCastException when the stored value is not a boolean;
            // the catch returns defval in that case as well.
            return prefs.getBoolean(key, defval);
        } catch (Exception e) {
            e.printStackTrace();
            return defval;
        }
    }

    public static float getFloat(String key) {
        // -1 is the missing-value marker, so a stored -1 cannot be told apart from an absent key.
        return getFloatOrDefault(key, -1);
    }

    public static float getFloatOrDefault(String key, float defval) {
        SharedPreferences prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        try {
            return prefs.getFloat(key, defval);
        } catch (Exception e) {
            e.printStackTrace();
            return defval;
        }
    }

    public static int getIntByKey(int key) {
        return getIntByKeyOrDefault(key, -1);
    }

    public static int getIntByKeyOrDefault(int key, int defval) {
        // The int key becomes its decimal text, e.g. 42 becomes "42", so getIntByKey(42) and
        // getInt("42") read the same entry.
        return getIntOrDefault(String.valueOf(key), defval);
    }

    public static int getInt(String key) {
        return getIntOrDefault(key, -1);
    }

    public static int getIntOrDefault(String key, int defval) {
        SharedPreferences prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        try {
            return prefs.getInt(key, defval);
        } catch (Exception e) {
            e.printStackTrace();
            return defval;
        }
    }

    /**
     * 该方法没有默认值 使用前调用者务必检查返回是否为null
     *
     * @param key
     * @return
     */
    public static String getString(String key) {
        SharedPreferences prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        try {
            // Gives the same result as getStringOrNull; null means the key is absent or its value
            // could not be read as a String.
            return prefs.getString(key, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static long getLong(String key) {
        return getLongOrDefault(key, -1);
    }

    public static long getLongOrDefault(String key, long defVal) {
        SharedPreferences prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        try {
            return prefs.getLong(key, defVal);
        } catch (Exception e) {
            e.printStackTrace();
            return defVal;
        }
    }

    public static String getStringOrNull(String key) {
        return getStringOrDefault(key, null);
    }

    public static String getStringOrDefault(String key, String defVal) {
        SharedPreferences prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        try {
            return prefs.getString(key, defVal);
        } catch (Exception e) {
            e.printStackTrace();
            return defVal;
        }
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(key, value);
        // The commit result is dropped here, unlike in the other put methods.
        editor.commit();
    }

    public static boolean putFloat(String key, float value) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit();
        editor.putFloat(key, value);
        // commit writes to disk before returning and reports true on success.
        return editor.commit();
    }

    public static boolean putIntByKey(int key, int value) {
        return putInt(String.valueOf(key), value);
    }

    public static boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean putString(String key, String value) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit();
        // In the Android editor a null value removes the key, so putString(key, null) acts like
        // remove but synchronously.
        editor.putString(key, value);
        return editor.commit();
    }

    public static void removeByKey(int key) {
        remove(String.valueOf(key));
    }

    /**
     * 移除
     *
     * @param key
     */
    public static void remove(String key) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit();
        editor.remove(key);
        // apply updates the in-memory copy at once and writes to disk in the background, so there
        // is no success flag to return.
        editor.apply();
    }
}

package cn.callerio.core.control.preference.preference;

import android.content.Context;
import android.content.SharedPreferences;

import cn.callerio.core.BaseApp;

/**
 * App settings addressed by number (names in com.lordenor.wxrd.preference.preference.ConfigName),
 * kept in the SharedPreferences file "config". Key 48 is the server host, 71 the debug server.
 */
public class PrefernceUtils {
    private static final String FILE = "config";
    /** Settings string of the older storage, dropped by reset() on migration. */
    private static final String STORED_CONFIG = "stored_config";

    private static SharedPreferences prefs() {
        return BaseApp.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String key(int key) {
        return String.valueOf(key);
    }

    public static boolean getBoolean(int key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(int key, boolean defValue) {
        return prefs().getBoolean(key(key), defValue);
    }

    public static int getInt(int key) {
        return getInt(key, 0);
    }

    public static int getInt(int key, int defValue) {
        return prefs().getInt(key(key), defValue);
    }

    public static long getLong(int key) {
        return getLong(key, 0L);
    }

    public static long getLong(int key, long defValue) {
        return prefs().getLong(key(key), defValue);
    }

    public static String getString(int key) {
        return prefs().getString(key(key), null);
    }

    /** The stored text, or defValue when none or empty is stored. */
    public static String getStringOrDefault(int key, String defValue) {
        String value = getString(key);
        return value == null || value.isEmpty() ? defValue : value;
    }

    public static void setBoolean(int key, boolean value) {
        prefs().edit().putBoolean(key(key), value).apply();
    }

    public static void setInt(int key, int value) {
        prefs().edit().putInt(key(key), value).apply();
    }

    public static void setLong(int key, long value) {
        prefs().edit().putLong(key(key), value).apply();
    }

    public static void setString(int key, String value) {
        prefs().edit().putString(key(key), value).apply();
    }

    public static void remove(int key) {
        prefs().edit().remove(key(key)).apply();
    }

    /** The whole settings string of the older storage, or null. */
    public static String getStoredConfig() {
        return prefs().getString(STORED_CONFIG, null);
    }

    /** Drops every stored setting. */
    public static void reset(Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}

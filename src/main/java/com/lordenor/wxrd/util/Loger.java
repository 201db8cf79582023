/*
 * Thin wrappers over android.util.Log at the debug, verbose, info, warn and error levels. Methods
 * without an owner use the fixed tag, and those with one get their tag from tag(owner). Messages
 * pass through String.valueOf, so a null message is logged as "null".
 */
package com.lordenor.wxrd.util;

import android.util.Log;

/**
 * App log. A message may name its owner (any object, logged by its class name) as the tag.
 */
public class Loger {
    private static final String TAG = "Loger";

    /**
     * Picks the tag: null gives the default tag, a String is used as the tag itself, and any other
     * object gives its class's simple name.
     */
    private static String tag(Object owner) {
        if (owner == null) return TAG;
        if (owner instanceof String) return (String) owner;
        return owner.getClass().getSimpleName();
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(Object owner, String msg) {
        Log.d(tag(owner), String.valueOf(msg));
    }

    public static void trace(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void verbose(Object owner, String msg) {
        Log.v(tag(owner), String.valueOf(msg));
    }

    /**
     * d, debug and log with one argument all write the same debug-level line.
     */
    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(Object owner, String msg) {
        Log.d(tag(owner), String.valueOf(msg));
    }

    public static void i(Object owner, String msg) {
        Log.i(tag(owner), String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(Object owner, String msg) {
        Log.i(tag(owner), String.valueOf(msg));
    }

    public static void warn(Object owner, String msg) {
        Log.w(tag(owner), String.valueOf(msg));
    }

    public static void e(Object owner, String msg) {
        Log.e(tag(owner), String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

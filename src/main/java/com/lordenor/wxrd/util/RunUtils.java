package com.lordenor.wxrd.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs code safely (a thrown exception is logged, not passed on), on the main thread or in the
 * background.
 */
public class RunUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    /** Runs now on this thread; an exception is logged. */
    public static void run(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable e) {
            logError(e);
        }
    }

    /** Runs action now; when it throws, the error is logged and fallback runs. */
    public static void runOrFallback(Runnable action, Runnable fallback) {
        try {
            action.run();
        } catch (Throwable e) {
            logError(e);
            if (fallback != null) run(fallback);
        }
    }

    /** The callable's result, or null when it throws (the error is logged). */
    public static <T> T call(Callable<T> callable) {
        try {
            return callable.call();
        } catch (Throwable e) {
            logError(e);
            return null;
        }
    }

    /** Like call; when the callable throws, report runs too. */
    public static <T> T callOrReport(Callable<T> callable, Runnable report) {
        try {
            return callable.call();
        } catch (Throwable e) {
            logError(e);
            if (report != null) run(report);
            return null;
        }
    }

    /** Runs on the main thread: now when already there, else as soon as it is free. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run(runnable);
        } else {
            MAIN.post(() -> run(runnable));
        }
    }

    /** Runs on the main thread after what is already queued there. */
    public static void post(Runnable runnable) {
        MAIN.post(() -> run(runnable));
    }

    /** Runs on a background thread. */
    public static void execute(Runnable runnable) {
        BACKGROUND.execute(() -> run(runnable));
    }

    public static void logError(Throwable e) {
        Loger.error(e == null ? "null" : android.util.Log.getStackTraceString(e));
    }
}

/*
 * Each static method of Logcat forwards to one shared Logger tagged "Logcat", and tag() builds a
 * separate Logger for a caller's own tag. Every text-logging method runs its message through
 * format(), which either fills '%' placeholders or joins the arguments with ": ". The Throwable
 * variants skip format() and pass the throwable to Log.e so its stack trace is logged. Debug-style
 * calls go to Log.d, info-style calls to Log.i and error calls to Log.e.
 */
package cn.callerio.core.control.logcat;

import android.util.Log;

/**
 * Log helper. Messages with arguments are formatted with String.format when the message holds
 * a '%'; otherwise the parts are joined with ": ". Use tag(name) to log under a tag of your own.
 */
public class Logcat {
    private static final String DEFAULT_TAG = "Logcat";
    /**
     * Created once and shared by all static calls, so they never allocate a Logger.
     */
    private static final Logger DEFAULT = new Logger(DEFAULT_TAG);

    public static Logger tag(String tag) {
        // Each call returns a new Logger. A null tag falls back to "Logcat".
        return new Logger(tag == null ? DEFAULT_TAG : tag);
    }

    public static void log(String msg, Object... args) {
        DEFAULT.log(msg, args);
    }

    public static void i(String msg, Object... args) {
        DEFAULT.i(msg, args);
    }

    public static void info(String msg, Object... args) {
        DEFAULT.info(msg, args);
    }

    public static void debug(String msg, Object... args) {
        DEFAULT.debug(msg, args);
    }

    public static void print(String msg) {
        // With no arguments, format() returns the text unchanged, so a '%' in it is printed as is.
        DEFAULT.log(msg);
    }

    public static void error(String msg, Object... args) {
        DEFAULT.error(msg, args);
    }

    public static void error(Throwable e, String msg) {
        DEFAULT.logError(e, msg);
    }

    /**
     * Logs at error level with the stack trace, exactly like error(Throwable, String) and
     * logError.
     */
    public static void d(Throwable e, String msg) {
        DEFAULT.logError(e, msg);
    }

    public static void logError(Throwable e, String msg) {
        DEFAULT.logError(e, msg);
    }

    static String format(String msg, Object... args) {
        // Without arguments the text is never formatted, and a null message becomes "null".
        if (args == null || args.length == 0) return String.valueOf(msg);
        if (msg != null && msg.indexOf('%') >= 0) {
            try {
                // Example: format("%d items", 3) gives "3 items". If String.format rejects the
                // pattern, for example format("rate %x", "a"), the exception is swallowed and the
                // join below runs instead, giving "rate %x: a".
                return String.format(msg, args);
            } catch (Exception ignored) {
            }
        }
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        // Example: format("saved", "a", 1) gives "saved: a: 1". Null arguments print as "null".
        for (Object arg : args) sb.append(": ").append(arg);
        return sb.toString();
    }

    public static class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void log(String msg, Object... args) {
            Log.d(tag, format(msg, args));
        }

        public void logFormat(String msg, Object... args) {
            log(msg, args);
        }

        public void printf(String msg, Object... args) {
            log(msg, args);
        }

        public void i(String msg, Object... args) {
            Log.i(tag, format(msg, args));
        }

        public void info(String msg, Object... args) {
            Log.i(tag, format(msg, args));
        }

        public void debug(String msg, Object... args) {
            Log.d(tag, format(msg, args));
        }

        public void error(String msg, Object... args) {
            Log.e(tag, format(msg, args));
        }

        public void exception(Throwable e, String msg) {
            logError(e, msg);
        }

        public void logError(Throwable e, String msg) {
            // The message goes through String.valueOf only, never format(), so a null message is
            // logged as "null".
            Log.e(tag, String.valueOf(msg), e);
        }
    }
}

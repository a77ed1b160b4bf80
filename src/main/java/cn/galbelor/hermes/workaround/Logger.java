package cn.galbelor.hermes.workaround;

import android.content.Intent;
import android.util.Log;

import cn.galbelor.hermes.core.log.HLogger;

/**
 * The workaround's logger, on the Hermes logger (HLogger) and its level.
 */
public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String msg) {
        HLogger.INSTANCE.log(Log.INFO, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        HLogger.INSTANCE.log(Log.DEBUG, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        HLogger.INSTANCE.log(Log.ERROR, tag, msg, null);
    }

    /** Reports a caught failure (logged as an error with its stack trace). */
    public static void report(Throwable e) {
        HLogger.INSTANCE.e(e);
    }

    public static String stackTrace(Throwable e) {
        return Log.getStackTraceString(e);
    }

    /** The intent with its extras, for the log. */
    public static String describe(Intent intent) {
        if (intent == null) {
            return "null";
        }
        return intent + (intent.getExtras() == null ? "" : " extras=" + intent.getExtras());
    }
}

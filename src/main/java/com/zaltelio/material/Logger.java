package com.zaltelio.material;

import android.util.Log;

/**
 * The material module's log; isDebug adds the detailed dumps.
 */
public class Logger {
    public static boolean isDebug;

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}

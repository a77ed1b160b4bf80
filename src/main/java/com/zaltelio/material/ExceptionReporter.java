package com.zaltelio.material;

import android.util.Log;

/**
 * Reports an exception the SDK caught: it goes to the log with its stack trace.
 */
public class ExceptionReporter {
    public static void report(Exception e) {
        Log.e("UMN", "exception", e);
    }
}

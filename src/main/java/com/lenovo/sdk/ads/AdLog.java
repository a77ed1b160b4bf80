/*
 * Logs to the Android log under one fixed tag. d and debug write debug messages, and i and info
 * write info messages; each pair does the same thing.
 */
package com.lenovo.sdk.ads;

import android.util.Log;

/**
 * The SDK's log.
 */
public class AdLog {
    private static final String TAG = "LXAd";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}

/*
 * Writes debug and info messages to the Android log under a tag the caller gives.
 */
package com.galtedor.adsdk.comm;

import android.util.Log;

/**
 * The SDK's log.
 */
public class MhLog {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}

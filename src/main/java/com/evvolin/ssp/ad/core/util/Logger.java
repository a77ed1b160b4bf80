/*
 * Writes error-level messages straight to Android's Log under the given tag.
 */
package com.evvolin.ssp.ad.core.util;

import android.util.Log;

/**
 * The SDK's log.
 */
public class Logger {
    public static void eNoClassName(String tag, String msg) {
        Log.e(tag, msg);
    }
}

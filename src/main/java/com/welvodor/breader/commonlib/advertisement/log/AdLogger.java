package com.welvodor.breader.commonlib.advertisement.log;

import android.util.Log;

/**
 * The ad layer's debug log.
 */
public class AdLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

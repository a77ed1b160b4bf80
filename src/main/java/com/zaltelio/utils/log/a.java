package com.zaltelio.utils.log;

import android.util.Log;

/**
 * The SDK's log of caught exceptions.
 */
public class a {
    public static void a(Throwable e) {
        Log.e("UMN", "exception", e);
    }
}

package com.galtedor.adsdk.comm;

import android.util.Log;

/**
 * The SDK's debug log.
 */
public class DebugLog {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}

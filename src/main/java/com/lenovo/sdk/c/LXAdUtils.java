package com.lenovo.sdk.c;

import android.content.Context;

import com.melrevia.common.CommonApp;

/**
 * The SDK's settings: debug logging (d), the host app's context and the SDK server's base URL,
 * the setting "lx.server" (by default the app's server, "breader.server").
 */
public class LXAdUtils {
    public static boolean d;

    public static Context getAppContext() {
        return CommonApp.globalContext;
    }

    public static String serverUrl() {
        return System.getProperty("lx.server", System.getProperty("breader.server", ""));
    }
}

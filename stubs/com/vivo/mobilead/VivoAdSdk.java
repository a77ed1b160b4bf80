// Stand-in for the vivo ad SDK (com.vivo.ad, com.vivo.mobilead), which is not served: its start-up
// with the app's id, which its loads need.
package com.vivo.mobilead;

import android.content.Context;

public final class VivoAdSdk {
    private static String appId;

    private VivoAdSdk() {
    }

    /** Starts the SDK; false without an app id. */
    public static boolean init(Context context, String appId) {
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        VivoAdSdk.appId = appId;
        return true;
    }

    public static boolean isInited() {
        return appId != null;
    }
}

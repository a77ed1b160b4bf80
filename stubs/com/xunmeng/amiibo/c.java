// Stand-in for the PDD ad SDK (com.xunmeng.amiibo, obfuscated names kept), which is not served: its
// start-up (it needs an app id), the plain view its ads show and the main thread its callbacks come
// on.
package com.xunmeng.amiibo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.StandInPanel;

public class c {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String appId;

    public static void init(Context context, String appId, String appSecret, boolean debug) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is required");
        }
        c.appId = appId;
    }

    public static boolean inited() {
        return appId != null;
    }

    /** The shared stand-in panel, red. */
    public static StandInPanel panel(Context context, String text) {
        return new StandInPanel(context, text, 0xFFE02E24);
    }
}

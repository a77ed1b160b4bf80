// Stand-in for the PDD ad SDK (com.xunmeng.amiibo, obfuscated names kept), which is not served: its
// start-up (it needs an app id), the plain view its ads show and the main thread its callbacks come
// on.
package com.xunmeng.amiibo;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class c {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** A plain light grey placeholder picture. */
    public static final String PLACEHOLDER_IMAGE =
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mM4ceIEAAS0Alko01LsAAAAAElFTkSuQmCC";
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

    /** A plain text on a red panel. */
    public static TextView panel(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFE02E24);
        return view;
    }
}

// Stand-in for the Xiaomi MiMo ad SDK (com.miui.zeus.mimo.sdk), which is not served: its start-up,
// the plain view its ads show and the main thread its callbacks come on.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.StandInPanel;

public class MimoSdk {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean inited;

    public static void init(Context context) {
        inited = true;
    }

    /** The shared stand-in panel, orange. */
    static StandInPanel panel(Context context, String text) {
        return new StandInPanel(context, text, 0xFFFF6900);
    }

    /** An error for an empty tag id; null: the load may go on. */
    static String refuse(String tagId) {
        return !inited ? "not inited" : tagId == null || tagId.isEmpty() ? "empty tagId" : null;
    }
}

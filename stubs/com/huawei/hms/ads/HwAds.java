// Stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads), which is not served: its start-up, and
// the plain view its ads show and the main thread its callbacks come on.
package com.huawei.hms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.StandInPanel;

public class HwAds {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean inited;

    public static void init(Context context) {
        inited = true;
    }

    /** The shared stand-in panel, red. */
    public static StandInPanel panel(Context context, String text) {
        return new StandInPanel(context, text, 0xFFC71F2D);
    }
}

// Stand-in for the Huawei HMS Ads SDK (com.huawei.hms.ads), which is not served: its start-up, and
// the plain view its ads show and the main thread its callbacks come on.
package com.huawei.hms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class HwAds {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean inited;

    public static void init(Context context) {
        inited = true;
    }

    /** A plain text on a red panel. */
    public static TextView panel(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFC71F2D);
        return view;
    }
}

// Stand-in for the Tianmu ad SDK (com.tianmu), which is not served: its start-up. init takes the
// config (it needs an app id); the plain view its ads show and the main thread its callbacks come
// on are here too.
package com.tianmu;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.tianmu.config.TianmuInitConfig;

public class TianmuSDK {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** A plain light grey placeholder picture. */
    public static final String PLACEHOLDER_IMAGE =
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mM4ceIEAAS0Alko01LsAAAAAElFTkSuQmCC";
    private static final TianmuSDK INSTANCE = new TianmuSDK();
    private static boolean personalizedAds;
    private TianmuInitConfig config;

    public static TianmuSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, TianmuInitConfig config) {
        if (config.appId == null || config.appId.isEmpty()) {
            throw new IllegalArgumentException("appId is required");
        }
        this.config = config;
    }

    public boolean isInited() {
        return config != null;
    }

    public static void setPersonalizedAds(boolean enabled) {
        personalizedAds = enabled;
    }

    /** A plain text on a green panel. */
    public static TextView panel(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF2A9D8F);
        return view;
    }
}

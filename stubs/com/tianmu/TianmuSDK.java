// Stand-in for the Tianmu ad SDK (com.tianmu), which is not served: its start-up. init takes the
// config (it needs an app id); the plain view its ads show and the main thread its callbacks come
// on are here too.
package com.tianmu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tianmu.config.TianmuInitConfig;

import standin.StandInPanel;

public class TianmuSDK {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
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

    /** The shared stand-in panel, green. */
    public static StandInPanel panel(Context context, String text) {
        return new StandInPanel(context, text, 0xFF2A9D8F);
    }
}

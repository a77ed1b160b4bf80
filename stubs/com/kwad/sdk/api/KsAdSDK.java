// Stand-in for the Kuaishou ad SDK: its start-up. init() succeeds when given an app id; until then
// there is no load manager.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static KsLoadManager loadManager;
    private static boolean personalRecommend = true;

    public static boolean init(Context context, SdkConfig config) {
        if (config.appId == null || config.appId.isEmpty()) {
            return false;
        }
        loadManager = new KsLoadManager();
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enabled) {
        personalRecommend = enabled;
    }
}

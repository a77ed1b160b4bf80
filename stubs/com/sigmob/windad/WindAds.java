// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which is not served: its start-up (it needs
// an app id), the plain view its ads show and the main thread its callbacks come on.
package com.sigmob.windad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.StandInPanel;

public class WindAds {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final WindAds INSTANCE = new WindAds();
    private boolean started;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        started = options.appId != null && !options.appId.isEmpty();
        return started;
    }

    /** An error for an empty placement id (or before start); null: the load may go on. */
    public static WindAdError refuse(String placementId) {
        return placementId == null || placementId.isEmpty() ? new WindAdError(600100, "empty placement id")
                : !INSTANCE.started ? new WindAdError(600101, "not started") : null;
    }

    /** The shared stand-in panel, dark blue. */
    public static StandInPanel panel(Context context, String text) {
        return new StandInPanel(context, text, 0xFF1F3A93);
    }
}

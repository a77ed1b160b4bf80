// Stand-in for the OPPO (HeyTap) mobile ad SDK (com.heytap.msp.mobad.api), which is not served: its
// start-up. init answers on the main thread: success with an app id, else a failure. Also the
// plain view its ads show and the main thread its callbacks come on.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInitListener;

import standin.StandInPanel;

public class MobAdManager {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MobAdManager INSTANCE = new MobAdManager();
    private boolean inited;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        MAIN.post(() -> {
            inited = appId != null && !appId.isEmpty();
            if (inited) {
                listener.onSuccess();
            } else {
                listener.onFailed("appId is required");
            }
        });
    }

    public boolean isSupportedMobile() {
        return inited;
    }

    public void exit(Context context) {
        inited = false;
    }

    /** The shared stand-in panel, green. */
    public static StandInPanel panel(Context context, String text) {
        return new StandInPanel(context, text, 0xFF1B8A3C);
    }
}

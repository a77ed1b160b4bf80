// Stand-in for the Pangle ad SDK: its start-up. init() answers on the main thread: success when the
// config has an app id, else a failure; the ad manager exists from then on.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager manager;
    private static String data;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        Panel.MAIN.post(() -> {
            if (config.appId == null || config.appId.isEmpty()) {
                callback.fail(4000, "appId is required");
                return;
            }
            data = config.data;
            manager = new TTAdManager();
            callback.success();
        });
    }

    /** The start-up of the SDK's older form: at once, and it throws without an app id. */
    public static TTAdManager init(Context context, TTAdConfig config) {
        if (config.appId == null || config.appId.isEmpty()) {
            throw new IllegalArgumentException("appId is required");
        }
        data = config.data;
        manager = new TTAdManager();
        return manager;
    }

    /** Takes the extra data (e.g. the personalised-ads switch) of the update. */
    public static void updateAdConfig(TTAdConfig update) {
        if (update.data != null) {
            data = update.data;
        }
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}

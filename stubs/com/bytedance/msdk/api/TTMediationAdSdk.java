// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: its start-up.
// initialize() needs an app id; its settings are loaded on the main thread right after, and the
// setting callbacks registered by then hear it. Also the plain view its ads show.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import standin.StandInPanel;

public class TTMediationAdSdk {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean configLoaded;
    private static final List<TTSettingConfigCallback> callbacks = new ArrayList<>();

    public static void initialize(Context context, TTAdConfig config) {
        if (config == null || config.appId == null || config.appId.isEmpty()) {
            throw new IllegalArgumentException("appId is required");
        }
        MAIN.post(() -> {
            configLoaded = true;
            for (TTSettingConfigCallback callback : new ArrayList<>(callbacks)) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        callbacks.remove(callback);
    }

    /** The shared stand-in panel, blue. */
    public static StandInPanel panel(Context context, String text) {
        return new StandInPanel(context, text, 0xFF3C5AFF);
    }

    /** An error for an empty ad unit id; null: the load may go on. */
    public static AdError refuse(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() ? new AdError(40001, "empty ad unit id")
                : !configLoaded ? new AdError(40002, "config not loaded") : null;
    }
}

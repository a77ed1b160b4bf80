package com.welvodor.breader.commonlib.advertisement.adn.mad;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for the mediation SDK's settings, which its loads need: a load asked before they have come
 * is made once they come.
 */
public class NativeSettingConfig {
    private static final NativeSettingConfig INSTANCE = new NativeSettingConfig();
    private final List<OnRegisterSettingConfigCallback> mCallbacks = new ArrayList<>();
    private final TTSettingConfigCallback mSettingConfigCallback = () -> {
        List<OnRegisterSettingConfigCallback> callbacks = new ArrayList<>(mCallbacks);
        mCallbacks.clear();
        for (OnRegisterSettingConfigCallback callback : callbacks) {
            callback.onRegisterSuccess();
        }
    };

    public interface OnRegisterSettingConfigCallback {
        void onRegisterSuccess();
    }

    public static NativeSettingConfig getInstance() {
        return INSTANCE;
    }

    /** Listens for the settings from the start of the SDK. */
    public void initRegisterSettingConfig() {
        TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
    }

    public void unregisterSettingConfig() {
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }

    public boolean isRegisterSuccess() {
        return TTMediationAdSdk.configLoadSuccess();
    }

    /** The callback runs once the settings have come. */
    public void registerSettingConfig(OnRegisterSettingConfigCallback callback) {
        mCallbacks.add(callback);
    }
}

// Stand-in for the Domob ad SDK, which can't be had: its entry point. Init takes the host's
// config; a load before init or with an empty slot id fails, any other answers on the main thread
// with an ad built from the request.
package com.domob.sdk.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.domob.sdk.common.config.DMAdConfig;
import com.domob.sdk.common.config.DMConfig;
import com.domob.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd;
import com.domob.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.domob.sdk.platform.interfaces.nativead.DMNativeAd;
import com.welvodor.breader.commonlib.http.HttpRequest;

public class DMAdSdk {
    private static final DMAdSdk instance = new DMAdSdk();
    private final Handler main = new Handler(Looper.getMainLooper());
    private DMConfig config;

    public static DMAdSdk getInstance() {
        return instance;
    }

    public void init(Application application, DMConfig config) {
        this.config = config;
    }

    public DMConfig getConfig() {
        return config;
    }

    public void loadBannerAdTemplate(Activity activity, DMAdConfig adConfig, DMLoadTemplateAdListener listener) {
        loadTemplate(activity, adConfig, listener);
    }

    public void loadInteractionAdTemplate(Activity activity, DMAdConfig adConfig, DMLoadTemplateAdListener listener) {
        loadTemplate(activity, adConfig, listener);
    }

    public void loadNativeAd(Context context, DMAdConfig adConfig, DMLoadNativeAdListener listener) {
        main.post(() -> {
            String error = check(adConfig);
            if (error != null) {
                listener.onFailed(40001, error);
            } else {
                listener.onSuccess(new DMNativeAd(adConfig.getCodeId(),
                        HttpRequest.baseUrl() + "vendor/placeholder.png"));
            }
        });
    }

    private void loadTemplate(Activity activity, DMAdConfig adConfig, DMLoadTemplateAdListener listener) {
        main.post(() -> {
            String error = check(adConfig);
            if (error != null) {
                listener.onFailed(40001, error);
            } else {
                listener.onSuccess(new DMTemplateAd(activity, adConfig.getCodeId()));
            }
        });
    }

    private String check(DMAdConfig adConfig) {
        if (config == null) {
            return "sdk not initialised";
        }
        return TextUtils.isEmpty(adConfig.getCodeId()) ? "empty slot id" : null;
    }
}

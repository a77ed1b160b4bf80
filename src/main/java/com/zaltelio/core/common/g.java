package com.zaltelio.core.common;

import android.content.Context;
import android.util.Log;

import com.zaltelio.core.bean.BaseAdConfig;
import com.zaltelio.utils.params.PrivacyConfig;

/**
 * The base of an ad network's initialisation: the network needs (re)initialising until an init
 * has succeeded, and again when the privacy settings were refreshed since. Subclasses init their
 * network in initSDK and report its steps through the track methods.
 */
public abstract class g {
    public boolean isSuccess;
    public int refreshPrivacy;

    public abstract String getVersion();

    public void initSDK(Context context, BaseAdConfig baseAdConfig) {
    }

    public void initSDK(Context context, BaseAdConfig baseAdConfig, h callback) {
    }

    public boolean isNeedInit(BaseAdConfig baseAdConfig) {
        return !isSuccess || refreshPrivacy != PrivacyConfig.refersh;
    }

    public void trackSdkInitStart(BaseAdConfig baseAdConfig) {
        Log.d("UMN", getClass().getSimpleName() + " init start " + getVersion());
    }

    public void trackingAdsInitSucc(BaseAdConfig baseAdConfig) {
        Log.d("UMN", getClass().getSimpleName() + " init success");
    }

    public void trackingAdsInitFail(BaseAdConfig baseAdConfig, String code, String msg) {
        Log.w("UMN", getClass().getSimpleName() + " init failed " + code + " " + msg);
    }

    public void trackRedirectStart() {
        Log.d("UMN", getClass().getSimpleName() + " ad request start");
    }
}

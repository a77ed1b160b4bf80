/*
 * Handles the splash load started by BKAdImpl.attachSplashView. A loaded ad's view is added
 * straight to the container, and an interaction listener is attached for later events. An SDK
 * error goes to onAdFail with the code as a string, while a null ad and a timeout are both
 * reported as onAdClose.
 */
package com.welvodor.breader.csjad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.welvodor.breader.commonlib.ad.callback.SplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

class SplashLoadListener implements TTAdNative.SplashAdListener {
    final SplashAdCallback listener;
    final AdConfigModel.AdPosItem item;
    final ViewGroup container;

    /**
     * The BKAdImpl argument is accepted but not stored.
     */
    SplashLoadListener(BKAdImpl outer, SplashAdCallback listener, AdConfigModel.AdPosItem item, ViewGroup container) {
        this.listener = listener;
        this.item = item;
        this.container = container;
    }

    @Override
    public void onError(int i, String s) {
        if (listener != null) {
            // The code is converted to text, so for example -1 becomes "-1".
            listener.onAdFail(String.valueOf(i), item);
        }
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        if (ad == null) {
            if (listener != null) {
                listener.onAdClose();
            }
            return;
        }
        View view = ad.getSplashView();
        // Added with the container's default layout parameters, unlike the banner path, which
        // passes an explicit size.
        container.addView(view);
        ad.setSplashInteractionListener(new SplashInteractionListener(this));
    }

    @Override
    public void onTimeout() {
        if (listener != null) {
            listener.onAdClose();
        }
    }
}

// Stand-in for the GroMore mediation SDK: a splash of an ad unit. The load answers on the main
// thread (a failure for an empty id or before the settings have loaded); shown in a container it is
// a plain panel that reports its show; a tap on it is a click, and it is dismissed after five
// seconds.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.base.TTLoadBase;

import standin.StandInPanel;

public class TTSplashAd extends TTLoadBase {
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot slot, TTSplashAdLoadCallback callback, int timeoutMillis) {
        TTMediationAdSdk.MAIN.post(() -> {
            AdError refused = TTMediationAdSdk.refuse(adUnitId);
            if (refused != null) {
                callback.onSplashAdLoadFail(refused);
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        View panel = TTMediationAdSdk.panel(container.getContext(), "聚合开屏广告 " + adUnitId);
        panel.setOnClickListener(v -> listener.onAdClicked());
        container.addView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
        TTMediationAdSdk.MAIN.postDelayed(listener::onAdDismiss, StandInPanel.SPLASH_SECONDS * 1000);
    }
}

// Stand-in for the Huawei HMS Ads SDK: the view a splash loads into. load() answers on the main
// thread (a failure for an empty slot id), then shows a plain panel with a skip countdown and
// reports the show. A tap on it is a click; the end of its countdown dismisses it.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

import standin.StandInPanel;

public class SplashView extends FrameLayout {
    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    private SplashAdDisplayListener displayListener = new SplashAdDisplayListener();
    private boolean ended;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFocusType(int type) {
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        displayListener = listener;
    }

    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        HwAds.MAIN.post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onAdFailedToLoad(-1);
                return;
            }
            View panel = HwAds.panel(getContext(), "华为开屏广告 " + adId);
            panel.setOnClickListener(v -> {
                if (!ended) displayListener.onAdClick();
            });
            addView(panel, new LayoutParams(-1, -1));
            listener.onAdLoaded();
            displayListener.onAdShowed();
            HwAds.MAIN.postDelayed(() -> {
                if (!ended) {
                    ended = true;
                    listener.onAdDismissed();
                }
            }, StandInPanel.SPLASH_SECONDS * 1000);
        });
    }
}

// Stand-in for the Xiaomi MiMo ad SDK: a splash that loads (a failure for an empty tag id) and shows
// a plain panel in the container, reporting the show; a tap on it is a click, and it is dismissed
// after five seconds.
package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;

import standin.StandInPanel;

public class SplashAd {
    public interface SplashAdListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String message);

        void onAdRenderFailed();

        void onAdDismissed();

        void onAdClick();

        void onAdShow();
    }

    public void loadAndShow(ViewGroup container, String tagId, SplashAdListener listener) {
        MimoSdk.MAIN.post(() -> {
            String refused = MimoSdk.refuse(tagId);
            if (refused != null) {
                listener.onAdLoadFailed(-1, refused);
                return;
            }
            listener.onAdLoaded();
            View panel = MimoSdk.panel(container.getContext(), "小米开屏广告 " + tagId);
            panel.setOnClickListener(v -> listener.onAdClick());
            container.addView(panel, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdShow();
            MimoSdk.MAIN.postDelayed(listener::onAdDismissed, StandInPanel.SPLASH_SECONDS * 1000);
        });
    }
}

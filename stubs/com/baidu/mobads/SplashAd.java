// Stand-in for the Baidu Mobads SDK, older API: a splash ad that loads at once (an empty ad place id
// fails) and shows a plain panel with the id and a skip countdown in the container. A tap on it is
// a click; its skip button, or the end of the countdown, dismisses it.
package com.baidu.mobads;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashAd {
    private boolean ended;

    public SplashAd(Activity activity, ViewGroup container, SplashAdListener listener, String adPlaceId, boolean canClick) {
        AdPanel.MAIN.post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onAdFailed("empty ad place id");
                return;
            }
            listener.onADLoaded();
            AdPanel panel = new AdPanel(activity, "百度开屏广告 " + adPlaceId);
            Runnable dismiss = () -> {
                if (ended) return;
                ended = true;
                listener.onAdDismissed();
            };
            panel.setOnClickListener(v -> {
                if (canClick && !ended) listener.onAdClick();
            });
            panel.button.setOnClickListener(v -> dismiss.run());
            container.addView(panel, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdPresent();
            panel.countDown(AdPanel.SPLASH_SECONDS, "跳过 ", () -> ended, dismiss);
        });
    }

    public static void setMaxVideoCacheCapacityMb(int megabytes) {
    }
}

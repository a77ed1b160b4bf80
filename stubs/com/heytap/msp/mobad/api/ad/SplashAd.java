// Stand-in for the OPPO ad SDK: a splash ad that loads at once (a failure for an empty position id)
// and lays a plain panel with a skip countdown over the activity, reporting the show. A tap on it is
// a click; its skip button, or the end of the countdown, dismisses it.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

import standin.StandInPanel;

public class SplashAd {
    private final ISplashAdListener listener;
    private boolean ended;

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        MobAdManager.MAIN.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onAdFailed(-1, "empty posId");
                return;
            }
            StandInPanel panel = MobAdManager.panel(activity, "OPPO开屏广告 " + posId);
            panel.setOnClickListener(v -> {
                if (!ended) listener.onAdClick();
            });
            panel.button.setOnClickListener(v -> dismiss(panel));
            activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdShow();
            panel.countDown(StandInPanel.SPLASH_SECONDS, "跳过 ", () -> ended, () -> dismiss(panel));
        });
    }

    private void dismiss(StandInPanel panel) {
        if (ended) return;
        ended = true;
        ((ViewGroup) panel.getParent()).removeView(panel);
        listener.onAdDismissed();
    }
}

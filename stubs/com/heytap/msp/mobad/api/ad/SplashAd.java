// Stand-in for the OPPO ad SDK: a splash ad that loads at once (a failure for an empty position id)
// and lays a plain panel with a skip countdown over the activity, reporting the show. A tap on it is
// a click; its skip button, or the end of the countdown, dismisses it.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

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
            TextView skip = new TextView(activity);
            FrameLayout panel = MobAdManager.panel(activity, "OPPO开屏广告 " + posId, skip);
            panel.setOnClickListener(v -> {
                if (!ended) listener.onAdClick();
            });
            skip.setOnClickListener(v -> dismiss(panel));
            activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdShow();
            tick(panel, skip, 5);
        });
    }

    private void tick(FrameLayout panel, TextView skip, int left) {
        if (ended) return;
        if (left <= 0) {
            dismiss(panel);
            return;
        }
        skip.setText("跳过 " + left);
        MobAdManager.MAIN.postDelayed(() -> tick(panel, skip, left - 1), 1000);
    }

    private void dismiss(FrameLayout panel) {
        if (ended) return;
        ended = true;
        ((ViewGroup) panel.getParent()).removeView(panel);
        listener.onAdDismissed();
    }
}

// Stand-in for the OPPO ad SDK: an interstitial ad. loadAd() answers on the main thread (a failure
// for an empty position id); showAd() lays a plain panel over the activity and reports the show. A
// tap on it is a click, its close button closes it.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

import standin.StandInPanel;

public class InterstitialAd {
    private final Activity activity;
    private final String posId;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MobAdManager.MAIN.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onAdFailed(-1, "empty posId");
            } else {
                listener.onAdReady();
            }
        });
    }

    public void showAd() {
        StandInPanel panel = MobAdManager.panel(activity, "OPPO插屏广告 " + posId);
        panel.setOnClickListener(v -> listener.onAdClick());
        panel.closeButton(listener::onAdClose);
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
    }
}

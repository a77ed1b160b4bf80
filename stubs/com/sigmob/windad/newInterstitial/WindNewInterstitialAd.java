// Stand-in for the Sigmob ad SDK: an interstitial. loadAd() answers on the main thread (an error for
// an empty placement id or before start); show() lays a plain panel over the activity and reports
// the show; a tap on it is a click, its close button closes it.
package com.sigmob.windad.newInterstitial;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

import standin.StandInPanel;

public class WindNewInterstitialAd {
    private final WindNewInterstitialAdRequest request;
    private WindNewInterstitialAdListener listener;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        this.request = request;
    }

    public void setBidEcpm(int ecpm) {
    }

    public void setCurrency(String currency) {
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        WindAds.MAIN.post(() -> {
            WindAdError refused = WindAds.refuse(request.placementId);
            if (refused != null) {
                listener.onInterstitialAdLoadError(refused, request.placementId);
                return;
            }
            listener.onInterstitialAdLoadSuccess(request.placementId);
            listener.onInterstitialAdPreLoadSuccess(request.placementId);
        });
    }

    public void show(Activity activity, HashMap<String, String> options) {
        String id = request.placementId;
        StandInPanel panel = WindAds.panel(activity, "Sigmob插屏广告 " + id);
        panel.setOnClickListener(v -> listener.onInterstitialAdClicked(id));
        panel.closeButton(() -> listener.onInterstitialAdClosed(id));
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onInterstitialAdShow(id);
    }
}

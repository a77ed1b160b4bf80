// Stand-in for the Sigmob ad SDK: an interstitial. loadAd() answers on the main thread (an error for
// an empty placement id or before start); show() lays a plain panel over the activity and reports
// the show; a tap on it is a click, its close button closes it.
package com.sigmob.windad.newInterstitial;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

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
        FrameLayout panel = new FrameLayout(activity);
        panel.addView(WindAds.panel(activity, "Sigmob插屏广告 " + id));
        TextView close = new TextView(activity);
        close.setText("关闭");
        panel.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        panel.setOnClickListener(v -> listener.onInterstitialAdClicked(id));
        close.setOnClickListener(v -> {
            ((ViewGroup) panel.getParent()).removeView(panel);
            listener.onInterstitialAdClosed(id);
        });
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onInterstitialAdShow(id);
    }
}

// Stand-in for the Sigmob ad SDK: a reward video. loadAd() answers on the main thread (an error for
// an empty placement id or before start); show() lays a plain panel over the activity, reports the
// start, then after 15 seconds the end and the reward; its close button closes it and a tap on the
// panel is a click.
package com.sigmob.windad.rewardVideo;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setBidEcpm(int ecpm) {
    }

    public void setCurrency(String currency) {
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        WindAds.MAIN.post(() -> {
            WindAdError refused = WindAds.refuse(request.placementId);
            if (refused != null) {
                listener.onRewardAdLoadError(refused, request.placementId);
                return;
            }
            listener.onRewardAdLoadSuccess(request.placementId);
            listener.onRewardAdPreLoadSuccess(request.placementId);
        });
    }

    public void show(Activity activity, HashMap<String, String> options) {
        String id = request.placementId;
        FrameLayout panel = new FrameLayout(activity);
        panel.addView(WindAds.panel(activity, "Sigmob激励视频 " + id));
        TextView close = new TextView(activity);
        panel.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        panel.setOnClickListener(v -> listener.onRewardAdClicked(id));
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onRewardAdPlayStart(id);
        WindAds.MAIN.postDelayed(() -> {
            listener.onRewardAdRewarded(new WindRewardInfo(), id);
            listener.onRewardAdPlayEnd(id);
            close.setText("关闭");
            close.setOnClickListener(v -> {
                ((ViewGroup) panel.getParent()).removeView(panel);
                listener.onRewardAdClosed(id);
            });
        }, 15000);
    }
}

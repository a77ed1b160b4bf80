// Stand-in for the Sigmob ad SDK: a reward video. loadAd() answers on the main thread (an error for
// an empty placement id or before start); show() lays a plain panel over the activity, reports the
// start, then after 15 seconds the end and the reward; its close button closes it and a tap on the
// panel is a click.
package com.sigmob.windad.rewardVideo;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

import standin.StandInPanel;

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
        StandInPanel panel = WindAds.panel(activity, "Sigmob激励视频 " + id);
        panel.setOnClickListener(v -> listener.onRewardAdClicked(id));
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onRewardAdPlayStart(id);
        panel.playThenClose(StandInPanel.VIDEO_SECONDS, () -> {
            listener.onRewardAdRewarded(new WindRewardInfo(), id);
            listener.onRewardAdPlayEnd(id);
        }, () -> listener.onRewardAdClosed(id));
    }
}

// Stand-in for the Baidu Mobads SDK, older API: a reward video. load() answers on the main thread
// (an empty ad place id fails); show() lays a plain panel with the id over the activity it was made
// with, reports play completion after 15 seconds, and its close button closes it. A tap on the
// panel is a click.
package com.baidu.mobads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.AdPanel;

public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void playCompletion();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        AdPanel.MAIN.post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onAdFailed("empty ad place id");
            } else {
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public void show() {
        Activity activity = (Activity) context;
        AdPanel panel = new AdPanel(activity, "百度激励视频 " + adPlaceId);
        panel.setOnClickListener(v -> listener.onAdClick());
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
        panel.playThenClose(AdPanel.VIDEO_SECONDS, listener::playCompletion, () -> listener.onAdClose(1f));
    }
}

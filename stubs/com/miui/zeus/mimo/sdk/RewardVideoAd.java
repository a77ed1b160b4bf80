// Stand-in for the Xiaomi MiMo ad SDK: a reward video. loadAd() answers on the main thread (a
// failure for an empty tag id); showAd() lays a plain panel over the activity, reports its start,
// completion after 15 seconds, and its dismissal when its close button is tapped; a tap on the
// panel is a click.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import standin.StandInPanel;

public class RewardVideoAd {
    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdRequestSuccess();

        void onAdLoadFailed(int errorCode, String message);
    }

    public interface RewardVideoInteractionListener {
        void onVideoPause();

        void onAdPresent();

        void onAdDismissed();

        void onVideoStart();

        void onVideoComplete();

        void onPicAdEnd();

        void onAdClick();

        void onAdFailed(String message);
    }

    private String tagId;

    public void loadAd(String tagId, RewardVideoLoadListener listener) {
        this.tagId = tagId;
        MimoSdk.MAIN.post(() -> {
            String refused = MimoSdk.refuse(tagId);
            if (refused != null) {
                listener.onAdLoadFailed(-1, refused);
                return;
            }
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        });
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        StandInPanel panel = MimoSdk.panel(activity, "小米激励视频 " + tagId);
        panel.setOnClickListener(v -> listener.onAdClick());
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdPresent();
        listener.onVideoStart();
        panel.playThenClose(StandInPanel.VIDEO_SECONDS, listener::onVideoComplete, listener::onAdDismissed);
    }
}

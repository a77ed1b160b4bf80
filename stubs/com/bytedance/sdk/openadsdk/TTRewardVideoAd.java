// Stand-in for the Pangle ad SDK: a loaded reward video. Shown, it lays a plain panel over the
// activity; after 15 seconds it reports completion and the verified reward, and its close button
// closes it. A tap on the panel is a click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.ViewGroup;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private final String codeId;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    /** 3 a landing page (the stand-in's ads are no app downloads). */
    public int getInteractionType() {
        return 3;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Panel panel = new Panel(activity, "穿山甲激励视频 " + codeId);
        panel.setOnClickListener(v -> listener.onAdVideoBarClick());
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
        panel.playThenClose(Panel.VIDEO_SECONDS, () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "", 0, "");
        }, listener::onAdClose);
    }
}

// Stand-in for the Kuaishou ad SDK: a loaded reward video. Shown, it lays a plain panel over the
// activity and starts playing; after 15 seconds it reports the end and the reward, and its close
// button closes it. A tap on the panel is a click.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

import standin.Bid;

public interface KsRewardVideoAd {
    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();

        /** Newer SDKs report a skip to the end; older listeners leave it out. */
        default void onVideoSkipToEnd(long playDuration) {
        }
    }

    /** Whether the ad can still be shown. */
    default boolean isAdEnable() {
        return true;
    }

    int getECPM();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);
}

class RewardData implements KsRewardVideoAd {
    private final String posId;
    private RewardAdInteractionListener listener;

    RewardData(String posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return Bid.ecpm(posId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        Panel panel = new Panel(activity, "快手激励视频 " + posId);
        panel.setOnClickListener(v -> listener.onAdClicked());
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onVideoPlayStart();
        panel.playThenClose(Panel.VIDEO_SECONDS, () -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
        }, listener::onPageDismiss);
    }
}

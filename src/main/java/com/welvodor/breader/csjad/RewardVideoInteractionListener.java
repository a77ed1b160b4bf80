/*
 * Forwards reward video playback events to the VideoAdCallback. It disarms BKAdImpl's 60-second
 * watchdog on show, close, reward verification and video error, so the watchdog fires only when
 * none of these arrive in time. Completion is signalled from onRewardVerify when rewardVerify is
 * true; onVideoComplete and onSkippedVideo forward nothing.
 */
package com.welvodor.breader.csjad;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardVideoLoadListener outer;
    final TTRewardVideoAd ad;

    RewardVideoInteractionListener(RewardVideoLoadListener outer, TTRewardVideoAd ad) {
        this.outer = outer;
        this.ad = ad;
    }


    @Override
    public void onAdShow() {
        if (outer.listener != null) {
            outer.listener.onShow();
        }
        // Stopping here means the watchdog only guards the span between show() and the SDK
        // reporting the ad on screen.
        outer.outer.stopWatchDog();
        outer.outer.videoExposureStatistics(outer.item,
                ad.getInteractionType() == 4);
    }

    @Override
    public void onAdVideoBarClick() {

        if (outer.listener != null) {
            outer.listener.onClick();
        }
        outer.outer.videoClickStatistics(outer.item,
                ad.getInteractionType() == 4);
    }

    @Override
    public void onAdClose() {

        if (outer.listener != null) {
            outer.listener.onClose();
        }
        outer.outer.stopWatchDog();
    }


    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // A failed verification gives no completion but still stops the watchdog. The reward
        // amount, name and error arguments are not used.
        if (rewardVerify && outer.listener != null) {
            outer.listener.onPlayCompletion();
        }
        outer.outer.stopWatchDog();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {
        if (outer.listener != null) {
            // A playback error is reported as onFailed(-1, ...) with the item.
            outer.listener.onFailed(-1, "onVideoError", outer.item);
        }
        outer.outer.stopWatchDog();
    }

    @Override
    public void onSkippedVideo() {
    }


}

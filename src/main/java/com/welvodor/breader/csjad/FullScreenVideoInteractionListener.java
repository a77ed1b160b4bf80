/*
 * Forwards full-screen video playback events to the VideoAdCallback of
 * FullScreenVideoLoadListener. It also records exposure and click statistics through BKAdImpl.
 * Interaction type 4 on the ad is passed as the isAppAd flag, which picks the app or landing stat
 * param. Skips are not forwarded.
 */
package com.welvodor.breader.csjad;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

class FullScreenVideoInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final FullScreenVideoLoadListener outer;
    final TTFullScreenVideoAd ad;

    FullScreenVideoInteractionListener(FullScreenVideoLoadListener outer, TTFullScreenVideoAd ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void onAdShow() {
        if (outer.listener != null) {
            outer.listener.onShow();
        }
        // Statistics are recorded even when the callback is null.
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
    }

    @Override
    public void onVideoComplete() {
        if (outer.listener != null) {
            outer.listener.onPlayCompletion();
        }
    }

    @Override
    public void onSkippedVideo() {

    }
}

package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

/**
 * Asked by a lucky-prize ad image whose link is the interstitial page to show a video ad instead.
 */
public interface LuckyPrizeAdCallback {
    void onShowVideoAd();
}

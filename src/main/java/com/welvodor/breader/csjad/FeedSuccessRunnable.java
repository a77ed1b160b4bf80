/*
 * Runs on the main handler, one runnable per feed ad. It wraps the ad in FeedNativeAdImpl with the
 * listener's item and passes it to onFetchSucc.
 */
package com.welvodor.breader.csjad;

import com.bytedance.sdk.openadsdk.TTFeedAd;

class FeedSuccessRunnable implements Runnable{
    final FeedLoadListener outer;
    final TTFeedAd ad;

    FeedSuccessRunnable(FeedLoadListener outer, TTFeedAd ad) {
        this.outer = outer;
        this.ad = ad;
    }


    @Override
    public void run() {
        outer.listener.onFetchSucc(new FeedNativeAdImpl(ad, outer.item));
    }
}

/*
 * Posted from a draw feed load on a background thread, one runnable per ad. It wraps its ad in
 * DrawFeedAdImpl with the listener's item and delivers it through onFetchSucc on the main handler.
 */
package com.welvodor.breader.csjad;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

class DrawFeedSuccessRunnable implements Runnable {
    final DrawFeedLoadListener outer;
    final TTDrawFeedAd ad;

    DrawFeedSuccessRunnable(DrawFeedLoadListener outer, TTDrawFeedAd ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void run() {
        outer.listener.onFetchSucc(new DrawFeedAdImpl(ad, outer.item));
    }
}

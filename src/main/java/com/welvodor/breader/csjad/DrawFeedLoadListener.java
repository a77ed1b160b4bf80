/*
 * Turns draw feed load results into DrawFeedAdCallback calls. When outer.mainThread() is true the
 * callback is called directly. Otherwise a small Runnable carrying the data is posted to
 * outer.mHandler, which runs on the main looper. A null or empty list gives a single failure.
 * Otherwise each non-null ad gives its own onFetchSucc with a DrawFeedAdImpl.
 */
package com.welvodor.breader.csjad;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.welvodor.breader.commonlib.ad.callback.DrawFeedAdCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

import java.util.List;

class DrawFeedLoadListener implements TTAdNative.DrawFeedAdListener {

    final BKAdImpl outer;
    final DrawFeedAdCallback listener;
    final AdConfigModel.AdPosItem item;

    DrawFeedLoadListener(BKAdImpl outer, DrawFeedAdCallback listener, AdConfigModel.AdPosItem item) {
        this.outer = outer;
        this.listener = listener;
        this.item = item;
    }


    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> adList) {
        // With a null listener the result is simply dropped.
        if (adList == null || adList.size() <= 0) {
            if (listener != null) {
                if (outer.mainThread()) {
                    listener.onFetchFail(-1, "adList == null");
                } else {
                    outer.mHandler.post(new DrawFeedEmptyRunnable(this));
                }
            }
            return;
        }
        if (listener != null) {
            // Null entries are skipped, and every other ad is reported separately: three ads give
            // three onFetchSucc calls or three posted runnables.
            for (TTDrawFeedAd ad : adList) {
                if (ad == null) {
                    continue;
                }
                if (listener != null) {
                    if (outer.mainThread()) {
                        listener.onFetchSucc(new DrawFeedAdImpl(ad, item));
                    } else {
                        outer.mHandler.post(new DrawFeedSuccessRunnable(this, ad));
                    }
                }
            }
        }

    }

    /**
     * The SDK code and message are passed through unchanged.
     */
    @Override
    public void onError(int i, String s) {
        if (listener != null) {
            if (outer.mainThread()) {
                listener.onFetchFail(i, s);
            } else {
                outer.mHandler.post(new DrawFeedFailRunnable(this, i, s));
            }
        }
    }
}

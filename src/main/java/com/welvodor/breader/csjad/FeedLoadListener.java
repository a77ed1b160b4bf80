/*
 * Converts feed ad load results into NativeAdCallback calls, wrapping each non-null ad in
 * FeedNativeAdImpl together with the position item. Errors and successes go straight to the
 * callback when outer.mainThread() is true. Otherwise they are posted to outer.mHandler through
 * FeedFailRunnable or FeedSuccessRunnable.
 */
package com.welvodor.breader.csjad;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.welvodor.breader.commonlib.ad.callback.NativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

import java.util.List;

class FeedLoadListener implements TTAdNative.FeedAdListener {
    final BKAdImpl outer;
    final NativeAdCallback listener;
    final AdConfigModel.AdPosItem item;

    FeedLoadListener(BKAdImpl outer, NativeAdCallback listener, AdConfigModel.AdPosItem item) {
        this.outer = outer;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onError(int i, String s) {
        if (listener != null) {
            if (outer.mainThread()) {
                listener.onFetchFail(i, s, item);
            } else {
                outer.mHandler.post(new FeedFailRunnable(this, i, s));
            }
        }
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> adList) {
        // A null or empty list is reported as one onFetchFail(-1, ...) with the item, called
        // directly on the current thread.
        if (adList == null || adList.isEmpty()) {
            if (listener != null) {
                listener.onFetchFail(-1, "adList = null", item);
            }
        } else {
            // Every non-null ad gets its own onFetchSucc, since fetchNativeAd may request several
            // through adCount.
            for (TTFeedAd ad : adList) {
                if (ad == null) {
                    continue;
                }
                if (listener != null) {
                    if (outer.mainThread()) {
                        listener.onFetchSucc(new FeedNativeAdImpl(ad, item));
                    } else {
                        outer.mHandler.post(new FeedSuccessRunnable(this, ad));
                    }
                }
            }
        }
    }
}

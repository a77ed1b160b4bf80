/*
 * Completes the wrapper that fetchFullScreenVideoAd already passed to onCreate. On load it stores
 * the SDK ad in the wrapper, flags app ads, installs the interaction listener and then calls
 * onLoad. onCached follows when the SDK reports the video cached. Errors go to onFailed with the
 * item.
 */
package com.welvodor.breader.csjad;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.welvodor.breader.commonlib.ad.callback.VideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {
    final BKAdImpl outer;
    final VideoAdCallback listener;
    final AdConfigModel.AdPosItem item;
    final FullScreenVideoAdImpl wrapper;

    FullScreenVideoLoadListener(BKAdImpl outer, VideoAdCallback listener,
                                       AdConfigModel.AdPosItem item, FullScreenVideoAdImpl wrapper) {
        this.outer = outer;
        this.listener = listener;
        this.item = item;
        this.wrapper = wrapper;
    }

    @Override
    public void onError(int i, String s) {
        if (listener != null) {
            listener.onFailed(i, s, item);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The wrapper is filled before onLoad, so a caller reacting to onLoad finds the SDK ad
        // already in place.
        wrapper.setTTFullScreenVideoAd(ad);
        // Uses the same interaction type 4 test that the statistics calls use for their isAppAd
        // flag.
        if (ad.getInteractionType() == 4 && listener != null) {
            listener.setIsAppAd();
        }
        ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoInteractionListener(this, ad));

        if (listener != null) {
            listener.onLoad();
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        if (listener != null) {
            listener.onCached();
        }
    }
}

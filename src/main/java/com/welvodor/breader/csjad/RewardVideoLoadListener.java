/*
 * Completes the RewardVideoAdImpl already handed out through onCreate. It stores the loaded SDK ad
 * in the wrapper, flags interaction type 4 as an app ad, installs RewardVideoInteractionListener
 * and then calls onLoad. onCached follows when the SDK has cached the video. A load error is
 * passed to onFailed with the item.
 */
package com.welvodor.breader.csjad;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.welvodor.breader.commonlib.ad.callback.VideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    final BKAdImpl outer;
    final VideoAdCallback listener;
    final AdConfigModel.AdPosItem item;
    final RewardVideoAdImpl wrapper;

    RewardVideoLoadListener(BKAdImpl outer, VideoAdCallback listener, AdConfigModel.AdPosItem item, RewardVideoAdImpl wrapper) {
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
        // Also clears any watchdog armed by an earlier show of this shared BKAdImpl.
        outer.stopWatchDog();
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // Set before onLoad, so the wrapper is ready for show() by the time the caller hears of
        // the load.
        wrapper.setTTRewardVideoAd(ttRewardVideoAd);
        if (ttRewardVideoAd.getInteractionType() == 4 && listener != null) {
            listener.setIsAppAd();
        }
        ttRewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(this, ttRewardVideoAd));

        if (listener != null) {
            listener.onLoad();
        }
    }

    @Override
    public void onRewardVideoCached() {
        if (listener != null) {
            listener.onCached();
        }
    }
}

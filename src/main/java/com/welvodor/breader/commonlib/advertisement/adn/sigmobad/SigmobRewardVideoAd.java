/*
 * Wraps a Sigmob reward video fetched ahead. show plays it through the SDK. Its fail, show, click,
 * completion and close events are passed in through the on-methods and forwarded to the callback
 * set with setVideoAdCallback.
 */
package com.welvodor.breader.commonlib.advertisement.adn.sigmobad;

import android.app.Activity;

import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.callback.VideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * Sigmob激励视频: fetched ahead and played when shown; its play is told to the callback it was
 * fetched with.
 */
public class SigmobRewardVideoAd extends CachedVideoAd {
    private final WindRewardVideoAd mAd;
    private VideoAdCallback mCallback;

    public SigmobRewardVideoAd(WindRewardVideoAd ad, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mAd = ad;
    }

    /**
     * Can be set after construction. Events that arrive before it is set are dropped.
     */
    public void setVideoAdCallback(VideoAdCallback callback) {
        mCallback = callback;
    }

    @Override
    public void show(Activity activity) {
        // Only starts playback. The outcome reaches the caller later through the on-methods.
        mAd.show(activity, null);
    }

    /**
     * Each forwarder does nothing while no callback is set.
     */
    public void onFailed(int code, String msg, AdInfoBean.AdPosItem adPosItem) {
        if (mCallback != null) {
            mCallback.onFailed(code, msg, adPosItem);
        }
    }

    public void onVideoShow() {
        if (mCallback != null) {
            mCallback.onShow();
        }
    }

    public void onVideoClick() {
        if (mCallback != null) {
            mCallback.onClick();
        }
    }

    public void onVideoPlayCompletion() {
        if (mCallback != null) {
            mCallback.onPlayCompletion();
        }
    }

    public void onVideoClose() {
        if (mCallback != null) {
            mCallback.onClose();
        }
    }
}

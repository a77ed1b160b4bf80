package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * Follows a reward or full-screen video ad: it is created, loaded and cached (then fetched), shown,
 * clicked, played to the end and closed, or it failed.
 */
public interface VideoAdCallback extends AdListener {
    void onFetchSuccess(CachedVideoAd ad);

    void onFailed(int code, String msg, AdInfoBean.AdPosItem adPosItem);

    default void onCreate(CachedVideoAd ad) {
    }

    default void onLoad() {
    }

    default void onCached() {
    }

    default void onShow() {
    }

    default void onClick() {
    }

    default void onClose() {
    }

    default void onPlayCompletion() {
    }

    default void setIsAppAd() {
    }
}

package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * Follows a splash ad: loaded, shown, clicked, closed, or failed.
 */
public interface SplashAdCallback extends AdListener {
    default void onAdLoadSuccess() {
    }

    default void onAdShow() {
    }

    default void onAdClick() {
    }

    default void onAdClose() {
    }

    default void onAdFail(String msg, AdInfoBean.AdPosItem adPosItem) {
    }
}

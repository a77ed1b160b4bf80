package com.welvodor.breader.commonlib.a.c0;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

/**
 * {@link e_2} of an interstitial that the network shows itself: it also hears the interstitial's
 * exposure, clicks and close.
 */
public interface f extends e_2 {
    default void onExpressAdExposure(AdConfigModel.AdPosItem adPosItem) {
    }

    default void onExpressAdClick(AdConfigModel.AdPosItem adPosItem) {
    }

    default void onExpressAdClose(AdConfigModel.AdPosItem adPosItem) {
    }
}

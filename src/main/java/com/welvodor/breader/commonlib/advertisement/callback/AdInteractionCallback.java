package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * Follows a bound ad: shown, clicked, closed, failed; and, for a listener set on the ad, its
 * exposure and clicks with the ad.
 */
public interface AdInteractionCallback extends AdListener {
    default void adShow() {
    }

    default void adClick() {
    }

    default void adClose() {
    }

    default void adFail() {
    }

    default void onError() {
    }

    default void onExposure(CachedNativeAd ad) {
    }

    default void onClick(CachedNativeAd ad) {
    }
}

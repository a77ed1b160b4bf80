package com.welvodor.breader.commonlib.advertisement.splash;

import com.welvodor.breader.commonlib.advertisement.callback.AdListener;

/**
 * Receives a splash ad fetched to be shown later, or that none came.
 */
public interface SplashNativeAdCallback extends AdListener {
    void onFetchAdSuccess(BaseSplashAd ad);

    void onFetchAdFail();
}

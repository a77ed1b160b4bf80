package com.welvodor.breader.commonlib.ad.callback;

/**
 * {@link com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback} under the older adapters' name.
 */
public interface SplashAdCallback extends com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback {
}

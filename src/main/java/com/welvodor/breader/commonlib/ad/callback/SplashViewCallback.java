package com.welvodor.breader.commonlib.ad.callback;

/**
 * {@link com.welvodor.breader.commonlib.advertisement.callback.SplashViewCallback} under the older adapters' name.
 */
public interface SplashViewCallback extends com.welvodor.breader.commonlib.advertisement.callback.SplashViewCallback {
}

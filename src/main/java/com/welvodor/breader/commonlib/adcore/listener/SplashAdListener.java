package com.welvodor.breader.commonlib.adcore.listener;

import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;

/**
 * {@link SplashAdCallback} under the adcore name.
 */
public interface SplashAdListener extends SplashAdCallback {
}

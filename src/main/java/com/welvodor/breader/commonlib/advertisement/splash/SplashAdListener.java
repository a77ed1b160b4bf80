package com.welvodor.breader.commonlib.advertisement.splash;

import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;

/**
 * {@link SplashAdCallback} under the name the splash ads use.
 */
public interface SplashAdListener extends SplashAdCallback {
}

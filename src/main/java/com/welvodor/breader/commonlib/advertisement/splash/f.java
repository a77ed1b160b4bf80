package com.welvodor.breader.commonlib.advertisement.splash;

import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;

/**
 * {@link SplashAdCallback} under its obfuscated name.
 */
public interface f extends SplashAdCallback {
}

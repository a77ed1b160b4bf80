package com.welvodor.breader.commonlib.advertisement.splash;

/**
 * {@link SplashNativeAdCallback} under its obfuscated name.
 */
public interface h extends SplashNativeAdCallback {
}

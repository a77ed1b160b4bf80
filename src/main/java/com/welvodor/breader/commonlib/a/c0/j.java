package com.welvodor.breader.commonlib.a.c0;

import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;

/**
 * {@link SplashAdCallback} under its obfuscated name.
 */
public interface j extends SplashAdCallback {
}

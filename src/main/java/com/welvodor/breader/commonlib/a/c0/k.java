package com.welvodor.breader.commonlib.a.c0;

import com.welvodor.breader.commonlib.advertisement.callback.SplashViewCallback;

/**
 * {@link SplashViewCallback} under its obfuscated name.
 */
public interface k extends SplashViewCallback {
}

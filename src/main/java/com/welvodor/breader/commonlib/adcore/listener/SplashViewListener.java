package com.welvodor.breader.commonlib.adcore.listener;

import com.welvodor.breader.commonlib.advertisement.callback.SplashViewCallback;

/**
 * {@link SplashViewCallback} under the adcore name.
 */
public interface SplashViewListener extends SplashViewCallback {
}

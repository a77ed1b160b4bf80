package com.welvodor.breader.commonlib.advertisement.callback;

/**
 * {@link SplashAdCallback} of a splash view that also reports each second of its countdown.
 */
public interface SplashViewCallback extends SplashAdCallback {
    default void onAdSecondTick(long millisUntilFinished) {
    }
}

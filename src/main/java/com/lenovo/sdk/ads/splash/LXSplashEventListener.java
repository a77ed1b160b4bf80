package com.lenovo.sdk.ads.splash;

import com.lenovo.sdk.ads.AdFailure;

/**
 * What the host hears of its splash ad, on the main thread.
 */
public interface LXSplashEventListener {
    void onADLoaded();

    void onADFailed(AdFailure failure);

    void onADPresent();

    void onADExposed();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onDismissed();
}

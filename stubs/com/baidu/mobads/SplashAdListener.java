// Stand-in for the Baidu Mobads SDK, older API: what a splash ad reports.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onADLoaded();
}

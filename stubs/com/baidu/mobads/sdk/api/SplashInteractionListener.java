// Stand-in for the Baidu Mobads SDK: what a splash ad reports.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onLpClosed();
}

package com.lenovo.sdk.ads;

/**
 * A splash ad: preload keeps it, pause shows it at once, resume shows a preloaded one.
 */
public interface SplashAd {
    void preload();

    void pause();

    void resume();

    void destroy();

    int getECPM();

    boolean isValid();

    void onBiddingEvent(AdBiddingEvent event);

    void setDownloadConfirmListener(AdEventListener listener);
}

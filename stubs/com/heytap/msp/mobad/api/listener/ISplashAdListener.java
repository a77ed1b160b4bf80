// Stand-in for the OPPO ad SDK: what a splash ad reports.
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow();

    void onAdShow(String transportData);

    void onAdFailed(String errMsg);

    void onAdFailed(int code, String errMsg);

    void onAdDismissed();

    void onAdClick();
}

// Stand-in for the OPPO ad SDK: what an interstitial ad reports.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String errMsg);

    void onAdFailed(String errMsg);
}

// Stand-in for the GroMore mediation SDK: what a shown splash reports.
package com.bytedance.msdk.api.splash;

public interface TTSplashAdListener {
    void onAdShow();

    void onAdSkip();

    void onAdDismiss();

    void onAdClicked();
}

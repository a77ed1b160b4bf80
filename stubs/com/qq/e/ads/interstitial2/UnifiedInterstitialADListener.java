// Stand-in for the Tencent GDT ad SDK: what an interstitial ad reports.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onADLeftApplication();

    void onADOpened();

    void onADReceive();

    void onNoAD(AdError error);

    /** Newer SDKs report the render; older listeners leave it out. */
    default void onRenderFail() {
    }

    default void onRenderSuccess() {
    }

    void onVideoCached();
}

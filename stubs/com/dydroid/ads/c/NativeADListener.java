// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: what a bound self-rendered ad reports.
package com.dydroid.ads.c;

public interface NativeADListener {
    void onADClicked();

    void onADError(ADError error);

    void onADExposed();
}

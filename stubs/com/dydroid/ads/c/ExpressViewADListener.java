// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: what a rendered template ad reports.
package com.dydroid.ads.c;

public interface ExpressViewADListener {
    void onADClicked();

    void onADClosed();

    void onADError(ADError error);

    void onADExposed();

    void onADRenderFail(ADError error);

    void onADRenderSuccess();
}

// Stand-in for the OPPO ad SDK: what a bound native ad reports.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onError(int code, String errMsg);

    void onClick();

    void onShow();
}

// Stand-in for the OPPO ad SDK: what a native ad's video reports.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceMediaListener {
    void onVideoPlayStart();

    void onVideoPlayError(int code, String errMsg);

    void onVideoPlayComplete();
}

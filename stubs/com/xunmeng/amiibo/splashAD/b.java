// Stand-in for the PDD ad SDK: what a splash reports.
package com.xunmeng.amiibo.splashAD;

import com.xunmeng.amiibo.CloseType;

public interface b {
    void onADPresent();

    void onADClicked();

    void onLandViewDismissed();

    void onADExposure();

    void onADDismissed(CloseType closeType);

    void onRenderFailed();

    void onADLoadSuccessWaterFall();

    void onADLoadSuccessBidding(int price);

    void onADLoadFailure(Exception e);
}

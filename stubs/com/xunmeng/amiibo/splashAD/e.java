// Stand-in for the PDD ad SDK: what a splash preload reports.
package com.xunmeng.amiibo.splashAD;

public interface e {
    void onADCachedSuccessWaterFall();

    void onADCachedSuccessBidding(int price);

    void onADLoadFailure(Exception e);
}

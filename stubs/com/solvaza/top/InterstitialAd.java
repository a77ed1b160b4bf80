// Stand-in for the OW ad SDK (com.solvaza.top), which is not served: a loaded interstitial and its
// bid (none here).
package com.solvaza.top;

public class InterstitialAd {
    public int getBidPrice() {
        return 0;
    }

    public void sendWinNotice(int price) {
    }

    public void sendLossNotice(int price) {
    }
}

// Stand-in for the Huawei HMS Ads SDK: what a shown splash reports.
package com.huawei.hms.ads.splash;

public class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}

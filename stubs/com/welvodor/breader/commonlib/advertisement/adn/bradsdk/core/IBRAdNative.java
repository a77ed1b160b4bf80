// Stand-in for the app's in-house "BR" ad SDK (its ad server can't be had): the listeners of its loads.
package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core;

import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad.BRNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.splash.BRSplashAd;

import java.util.List;

public interface IBRAdNative {
    interface BRNativeAdListener {
        void onError(int code, String errorMsg);

        void onNativeAdLoad(List<BRNativeAd> nativeAds);

        void onNoAd();
    }

    interface SplashAdListener {
        void onError(int code, String errorMsg);

        void onNativeAdLoad(BRSplashAd splashAd);

        void onNoAd();
    }
}

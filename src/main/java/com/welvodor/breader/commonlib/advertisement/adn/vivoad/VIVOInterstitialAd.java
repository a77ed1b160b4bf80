package com.welvodor.breader.commonlib.advertisement.adn.vivoad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * A vivo interstitial ad; the ad platform's forms for this network take it.
 */
public class VIVOInterstitialAd extends CachedNativeAd {
    public VIVOInterstitialAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

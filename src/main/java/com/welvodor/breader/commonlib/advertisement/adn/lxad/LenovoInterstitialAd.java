package com.welvodor.breader.commonlib.advertisement.adn.lxad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * A Lenovo interstitial ad; the ad platform's forms for this network take it.
 */
public class LenovoInterstitialAd extends CachedNativeAd {
    public LenovoInterstitialAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

package com.welvodor.breader.commonlib.advertisement.adn.ubixad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * A UBIX splash ad; the ad platform's forms for this network take it.
 */
public class UBIXSplashAd extends SplashCacheAd {
    public UBIXSplashAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

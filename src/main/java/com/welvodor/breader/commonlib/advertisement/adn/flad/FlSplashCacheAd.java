package com.welvodor.breader.commonlib.advertisement.adn.flad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * An FL splash ad; the ad platform's forms for this network take it.
 */
public class FlSplashCacheAd extends SplashCacheAd {
    public FlSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

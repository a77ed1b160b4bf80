package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * A GDT splash ad; the ad platform's forms for this network take it.
 */
public class GDTSplashCacheAd extends SplashCacheAd {
    public GDTSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

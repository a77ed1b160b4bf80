package com.welvodor.breader.commonlib.advertisement.adn.jdad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * A JD splash ad; the ad platform's forms for this network take it.
 */
public class JDSplashCacheAd extends SplashCacheAd {
    public JDSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

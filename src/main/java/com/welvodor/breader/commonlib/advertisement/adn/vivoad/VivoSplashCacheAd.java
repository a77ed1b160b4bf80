package com.welvodor.breader.commonlib.advertisement.adn.vivoad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * A vivo splash ad; the ad platform's forms for this network take it.
 */
public class VivoSplashCacheAd extends SplashCacheAd {
    public VivoSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

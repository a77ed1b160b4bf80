package com.welvodor.breader.commonlib.advertisement.adn.lxad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * A Lenovo splash ad; the ad platform's forms for this network take it.
 */
public class LenovoSplashCacheAd extends SplashCacheAd {
    public LenovoSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

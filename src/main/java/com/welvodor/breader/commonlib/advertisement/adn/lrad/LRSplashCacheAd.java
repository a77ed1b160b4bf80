package com.welvodor.breader.commonlib.advertisement.adn.lrad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * A splash ad of 乐软 (LR); the ad platform's forms for this network take it.
 */
public class LRSplashCacheAd extends SplashCacheAd {
    public LRSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

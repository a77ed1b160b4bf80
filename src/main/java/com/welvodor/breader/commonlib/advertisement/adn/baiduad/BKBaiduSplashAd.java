package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * A Baidu splash ad; the ad platform's forms for this network take it.
 */
public class BKBaiduSplashAd extends SplashCacheAd {
    public BKBaiduSplashAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

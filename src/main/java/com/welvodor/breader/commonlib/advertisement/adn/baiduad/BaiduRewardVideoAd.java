package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * A Baidu reward video ad; the ad platform's forms for this network take it.
 */
public class BaiduRewardVideoAd extends CachedVideoAd {
    public BaiduRewardVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

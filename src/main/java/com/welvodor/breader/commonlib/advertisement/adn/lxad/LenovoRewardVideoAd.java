package com.welvodor.breader.commonlib.advertisement.adn.lxad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * A Lenovo reward video ad; the ad platform's forms for this network take it.
 */
public class LenovoRewardVideoAd extends CachedVideoAd {
    public LenovoRewardVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

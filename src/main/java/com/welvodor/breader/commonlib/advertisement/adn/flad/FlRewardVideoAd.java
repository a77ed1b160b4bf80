package com.welvodor.breader.commonlib.advertisement.adn.flad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * An FL reward video ad; the ad platform's forms for this network take it.
 */
public class FlRewardVideoAd extends CachedVideoAd {
    public FlRewardVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

package com.welvodor.breader.commonlib.advertisement.adn.vivoad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * A vivo reward video ad; the ad platform's forms for this network take it.
 */
public class VIVORewardVideoAd extends CachedVideoAd {
    public VIVORewardVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

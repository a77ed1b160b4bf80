package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * A GDT reward video ad; the ad platform's forms for this network take it.
 */
public class GDTRewardVideoAd extends CachedVideoAd {
    public GDTRewardVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

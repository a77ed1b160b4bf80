package com.welvodor.breader.commonlib.advertisement.adn.flad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * An FL full-screen video ad; the ad platform's forms for this network take it.
 */
public class FLFullScreenVideoAd extends CachedVideoAd {
    public FLFullScreenVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

package com.welvodor.breader.commonlib.advertisement.adn.ubixad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * A UBIX native ad; the ad platform's forms for this network take it.
 */
public class UBIXNativeAd extends CachedNativeAd {
    public UBIXNativeAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

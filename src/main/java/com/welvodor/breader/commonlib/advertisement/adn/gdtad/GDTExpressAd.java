package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * A GDT express (template) ad; the ad platform's forms for this network take it.
 */
public class GDTExpressAd extends CachedNativeAd {
    public GDTExpressAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

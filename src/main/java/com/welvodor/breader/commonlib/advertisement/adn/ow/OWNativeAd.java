package com.welvodor.breader.commonlib.advertisement.adn.ow;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * An OW native ad; the adcore adapters' forms for this network take it.
 */
public class OWNativeAd extends CachedNativeAd {
    public OWNativeAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

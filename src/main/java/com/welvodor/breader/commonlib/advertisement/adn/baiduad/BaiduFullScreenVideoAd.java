package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * A Baidu full-screen video ad; the ad platform's forms for this network take it.
 */
public class BaiduFullScreenVideoAd extends CachedVideoAd {
    public BaiduFullScreenVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

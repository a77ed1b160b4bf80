package com.welvodor.breader.commonlib.advertisement.adn.mad;

import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * 聚合全屏视频: handed out before it loads; the adapter plays it once cached.
 */
public class MFullScreenVideoAd extends CachedVideoAd {
    private TTFullVideoAd mTTFullVideoAd;

    public MFullScreenVideoAd(AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void setTTFullScreenVideoAd(TTFullVideoAd ad) {
        mTTFullVideoAd = ad;
    }
}

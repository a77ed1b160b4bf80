package com.welvodor.breader.commonlib.advertisement.adn.mad;

import com.bytedance.msdk.api.reward.TTRewardAd;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * 聚合激励视频: handed out before it loads; the adapter plays it once cached.
 */
public class MRewardVideoAd extends CachedVideoAd {
    private TTRewardAd mTTRewardAd;

    public MRewardVideoAd(AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void setTTRewardVideoAd(TTRewardAd ad) {
        mTTRewardAd = ad;
    }
}

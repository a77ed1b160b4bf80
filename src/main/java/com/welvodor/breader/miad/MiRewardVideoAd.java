package com.welvodor.breader.miad;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * 小米激励视频: the SDK plays it as soon as it has loaded; the adapter watches it once shown.
 */
public class MiRewardVideoAd extends CachedVideoAd {
    public MiRewardVideoAd(AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }
}

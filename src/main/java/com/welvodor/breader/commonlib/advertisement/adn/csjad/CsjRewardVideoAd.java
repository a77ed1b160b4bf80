package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * 穿山甲激励视频: handed out before it loads; the SDK ad is set once it has loaded, and plays when
 * shown.
 */
public class CsjRewardVideoAd extends CachedVideoAd {
    private TTRewardVideoAd mTTRewardVideoAd;

    public CsjRewardVideoAd(AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void setTTRewardVideoAd(TTRewardVideoAd ad) {
        mTTRewardVideoAd = ad;
    }

    @Override
    public void show(Activity activity) {
        if (mTTRewardVideoAd != null) {
            mTTRewardVideoAd.showRewardVideoAd(activity);
        }
    }
}

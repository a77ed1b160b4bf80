package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import android.app.Activity;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * A Baidu reward video ad; the ad platform's forms for this network take it. The Baidu adapter
 * hands it out with the SDK's video, which plays when it is shown.
 */
public class BaiduRewardVideoAd extends CachedVideoAd {
    private RewardVideoAd mRewardVideoAd;

    public BaiduRewardVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public BaiduRewardVideoAd(RewardVideoAd rewardVideoAd, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mRewardVideoAd = rewardVideoAd;
    }

    @Override
    public void show(Activity activity) {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.show();
        }
    }
}

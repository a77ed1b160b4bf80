package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * A GDT reward video ad; the ad platform's forms for this network take it. The GDT adapter hands
 * it out with the SDK's video, which plays when it is shown.
 */
public class GDTRewardVideoAd extends CachedVideoAd {
    private RewardVideoAD mRewardVideoAD;

    public GDTRewardVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public GDTRewardVideoAd(RewardVideoAD rewardVideoAD, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mRewardVideoAD = rewardVideoAD;
    }

    @Override
    public void show(Activity activity) {
        if (mRewardVideoAD != null) {
            mRewardVideoAD.showAD(activity);
        }
    }
}

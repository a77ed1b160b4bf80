package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * 穿山甲全屏视频: handed out before it loads; the SDK ad is set once it has loaded, and plays when
 * shown.
 */
public class CsjFullScreenVideoAd extends CachedVideoAd {
    private TTFullScreenVideoAd mTTFullScreenVideoAd;

    public CsjFullScreenVideoAd(AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void setTTFullScreenVideoAd(TTFullScreenVideoAd ad) {
        mTTFullScreenVideoAd = ad;
    }

    @Override
    public void show(Activity activity) {
        if (mTTFullScreenVideoAd != null) {
            mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }
}

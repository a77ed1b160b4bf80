/*
 * Adapts a Kuaishou rewarded video ad to CachedVideoAd. A caller sets the loaded SDK ad through
 * setKsRewardVideoAd, and show then plays it in portrait.
 */
package com.welvodor.breader.kuaishouad;

import android.app.Activity;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * 快手激励视频: handed out before it loads; the SDK ad is set once it has loaded.
 */
public class KSRewardVideoAd extends CachedVideoAd {
    private KsRewardVideoAd mAd;

    public KSRewardVideoAd(AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void setKsRewardVideoAd(KsRewardVideoAd ad) {
        mAd = ad;
    }

    @Override
    public void show(Activity activity) {
        // Before the setter runs mAd is null, and show returns without playing anything.
        if (mAd != null) {
            // showLandscape(false) requests portrait playback, and a new play config is built on
            // each call.
            mAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
        }
    }
}

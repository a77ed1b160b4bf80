/*
 * Adapts a Kuaishou full-screen video ad to CachedVideoAd. The object is built from its ad
 * position, a caller later supplies the SDK ad through setKSFullScreenVideoAd, and show then plays
 * it in portrait.
 */
package com.welvodor.breader.kuaishouad;

import android.app.Activity;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * 快手全屏视频: handed out before it loads; the SDK ad is set once it has loaded.
 */
public class KSFullScreenVideoAd extends CachedVideoAd {
    private KsFullScreenVideoAd mAd;

    public KSFullScreenVideoAd(AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void setKSFullScreenVideoAd(KsFullScreenVideoAd ad) {
        mAd = ad;
    }

    @Override
    public void show(Activity activity) {
        // Until the setter has run mAd is null, so a show call made earlier does nothing and is
        // not retried.
        if (mAd != null) {
            // showLandscape(false) requests portrait playback, and each call builds a fresh play
            // config.
            mAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
        }
    }
}

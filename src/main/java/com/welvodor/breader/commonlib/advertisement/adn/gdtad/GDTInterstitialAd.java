package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.welvodor.breader.commonlib.advertisement.callback.AdInteractionCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 广点通插屏广告: the SDK shows it over the activity; its exposure, clicks and close reach the
 * callback of the fetch.
 */
public class GDTInterstitialAd extends CachedNativeAd {
    private final UnifiedInterstitialAD mInterstitialAD;

    public GDTInterstitialAd(UnifiedInterstitialAD ad, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mInterstitialAD = ad;
    }

    @Override
    public void bindView(Activity activity, int adPos, AdInteractionCallback callback) {
        mInterstitialAD.show(activity);
    }
}

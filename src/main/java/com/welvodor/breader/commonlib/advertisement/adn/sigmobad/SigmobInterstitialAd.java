/*
 * Wraps a Sigmob interstitial. bindView keeps the callback and asks the SDK to show the ad. The
 * ad's show, click and close events are passed in from outside through adExposure, adClick and
 * adClose, which forward them to that callback. Show and click are also counted.
 */
package com.welvodor.breader.commonlib.advertisement.adn.sigmobad;

import android.app.Activity;

import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.welvodor.breader.commonlib.advertisement.callback.AdInteractionCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * Sigmob插屏广告: the SDK shows it over the activity; its show, clicks and close reach the callback
 * it is shown with, and count.
 */
public class SigmobInterstitialAd extends CachedNativeAd {
    private final WindNewInterstitialAd mAd;
    private AdInteractionCallback mCallback;

    public SigmobInterstitialAd(WindNewInterstitialAd ad, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mAd = ad;
    }

    @Override
    public void bindView(Activity activity, int adPos, AdInteractionCallback callback) {
        // The callback must be stored before show, so that events arriving after it find it.
        mCallback = callback;
        mAd.show(activity, null);
    }

    /**
     * Skips the callback if the ad has not been bound. The count uses the item's own position and
     * is recorded even then.
     */
    public void adExposure() {
        if (mCallback != null) {
            mCallback.adShow();
        }
        exposureStatistics(adPosItem.getAdPos());
    }

    public void adClick() {
        if (mCallback != null) {
            mCallback.adClick();
        }
        clickStatistics(adPosItem.getAdPos());
    }

    /**
     * A close is only forwarded and is not counted.
     */
    public void adClose() {
        if (mCallback != null) {
            mCallback.adClose();
        }
    }
}

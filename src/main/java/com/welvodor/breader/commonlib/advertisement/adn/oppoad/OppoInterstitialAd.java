/*
 * Wraps an interstitial ad object in the cached-ad model. bindView stores the caller's callback
 * and asks the ad to show itself. The public adClick, adExposure, adClose and adFail methods are
 * invoked from outside this class and forward each event to that callback. Click and exposure
 * events also record statistics for the ad position. Availability requires a held ad and a passing
 * inherited cache-time check.
 */
package com.welvodor.breader.commonlib.advertisement.adn.oppoad;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.welvodor.breader.commonlib.advertisement.callback.AdInteractionCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

public class OppoInterstitialAd extends CachedNativeAd {

    private AdInteractionCallback callback;

    private InterstitialAd mInterstitialAd;

    protected OppoInterstitialAd(InterstitialAd interstitialAd, @NonNull AdInfoBean.AdPosItem apItem) {
        super(apItem);
        this.mInterstitialAd = interstitialAd;
    }

    @Override
    public boolean adAvailable() {
        if (mInterstitialAd == null) {
            return false;
        }
        return super.adAvailableByCacheTime();
    }

    /**
     * Notifies the stored callback first, then records click statistics for the stored position;
     * either step is skipped when its target is null.
     */
    public void adClick() {
        if (callback != null) {
            callback.adClick();
        }
        if (adPosItem != null) {
            clickStatistics(adPosItem.getAdPos());
        }
    }


    public void adClose() {
        if (callback != null) {
            callback.adClose();
        }
    }

    public void adExposure() {
        if (callback != null) {
            callback.adShow();
        }
        if (adPosItem != null) {
            exposureStatistics(adPosItem.getAdPos());
        }
    }

    public void adFail() {
        if (callback != null) {
            callback.adFail();
        }
    }

    @Override
    public void bindView(Activity activity, int adPos, final AdInteractionCallback callback) {
        // Stored before showAd so that events fired once the ad appears reach this callback; a
        // later bindView replaces it.
        this.callback = callback;

        if (mInterstitialAd != null) {
            mInterstitialAd.showAd();
        }
    }

    public void setAdPosItem(InterstitialAd interstitialAd, @NonNull AdInfoBean.AdPosItem adPosItem) {
        this.adPosItem = adPosItem;
        // Resets the creation timestamp on the elapsed-since-boot clock whenever a new ad and
        // position are swapped into this wrapper.
        mCreateTime = SystemClock.elapsedRealtime();
        this.mInterstitialAd = interstitialAd;
    }

    @Nullable
    @Override
    public int getAdvertiserLogo() {
        // Returns 0, so no logo resource is supplied for this ad type.
        return 0;
    }
}

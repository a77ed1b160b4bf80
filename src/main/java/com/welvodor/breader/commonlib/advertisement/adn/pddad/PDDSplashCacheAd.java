/*
 * Keeps a preloaded splash ad from a third-party library until it is shown; setPDDSplashAd must
 * supply mAdvert first, or adAvailable is false and the callback form of bindSplashView closes at
 * once. Both bindSplashView forms post the showPreloadSplashAd call to mHandler. The callback form
 * also starts a 7000 ms timer that closes the splash; splashAdClick and splashAdClose cancel it
 * and notify mCallback, and splashAdExposure reports onAdShow.
 */
package com.welvodor.breader.commonlib.advertisement.adn.pddad;

import android.app.Activity;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;
import com.xunmeng.amiibo.splashAD.d;

public class PDDSplashCacheAd extends SplashCacheAd {

    private d mAdvert;

    /**
     * Timer task assigned only by the callback form of bindSplashView and cancelled by click,
     * close or a missing ad.
     */
    private Runnable mTimeoutRunnable;

    public PDDSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    @Override
    public boolean adAvailable() {
        if (mAdvert == null) {
            return false;
        }

        return adAvailableByCacheTime();
    }

    @Override
    public void bindSplashView(Activity activity, ViewGroup splashAdContainer, int adPos) {
        super.bindSplashView(activity, splashAdContainer, adPos);
        // Posting defers the show to the handler's thread, and mAdvert is checked when the task
        // runs, not when bind is called.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdvert == null) {
                    return;
                }
                mAdvert.showPreloadSplashAd(splashAdContainer);
            }
        });
    }

    @Override
    public double getECPM() {
        // Price and bid results use only the base class; nothing is sent to the wrapped ad.
        return super.getECPM();
    }

    @Override
    public void reportBiddingLossResult(double winECPM, int lossReason, int adnId) {
        super.reportBiddingLossResult(winECPM, lossReason, adnId);
    }

    @Override
    public void reportBiddingWinResult(double winECPM, double secondPrice) {
        super.reportBiddingWinResult(winECPM, secondPrice);
    }

    public void setPDDSplashAd(d pddSplashAd, AdInfoBean.AdPosItem adPosItem) {
        // Also replaces the position item given to the constructor.
        this.mAdvert = pddSplashAd;
        this.mAdPosItem = adPosItem;
    }

    @Override
    public void splashAdClick() {
        super.splashAdClick();
        // A click ends the splash the same way a close does: the timer is cancelled and onAdClose
        // is sent.
        mHandler.removeCallbacks(mTimeoutRunnable);
        if (mCallback != null) {
            mCallback.onAdClose();
        }
    }

    @Override
    public void splashAdClose() {
        super.splashAdClose();
        mHandler.removeCallbacks(mTimeoutRunnable);
        if (mCallback != null) {
            mCallback.onAdClose();
        }
    }

    @Override
    public void splashAdExposure() {
        super.splashAdExposure();
        if (mCallback != null) {
            mCallback.onAdShow();
        }
    }

    @Override
    public void bindSplashView(Activity activity, ViewGroup splashAdContainer, int adPos, SplashAdCallback callback) {
        super.bindSplashView(activity, splashAdContainer, adPos, callback);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdvert == null) {
                    // The posted task runs after mTimeoutRunnable is assigned below, so this
                    // removal cancels the timer, and the passed callback is told to close right
                    // away.
                    mHandler.removeCallbacks(mTimeoutRunnable);
                    if (callback != null) {
                        callback.onAdClose();
                    }
                    return;
                }
                mAdvert.showPreloadSplashAd(splashAdContainer);
            }
        });
        // Closes the splash after 7000 ms unless the ad closed it first; the timer is removed
        // when a close arrives through mCallback.
        mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdClose();
                }
            }
        };
        mHandler.postDelayed(mTimeoutRunnable, 7000);
    }
}

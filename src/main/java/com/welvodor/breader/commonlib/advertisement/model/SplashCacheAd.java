package com.welvodor.breader.commonlib.advertisement.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;

/**
 * A splash ad fetched ahead and shown later into a container; the networks' splash ads extend it
 * and report its show, click and close through {@link #splashAdExposure()} and the others.
 */
public abstract class SplashCacheAd extends CachedAd {
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public AdInfoBean.AdPosItem mAdPosItem;
    public SplashAdCallback mCallback;

    protected SplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mAdPosItem = adPosItem;
    }

    public void bindSplashView(Activity activity, ViewGroup container, int adPos) {
    }

    public void bindSplashView(Activity activity, ViewGroup container, int adPos, SplashAdCallback callback) {
        mCallback = callback;
        bindSplashView(activity, container, adPos);
    }

    public void splashAdExposure() {
        AdLoader.adStatistics("AD_SPLASH_EXPOSURE", mAdPosItem);
        if (mCallback != null) {
            mCallback.onAdShow();
        }
    }

    public void splashAdClick() {
        AdLoader.adStatistics("AD_SPLASH_CLICK", mAdPosItem);
        if (mCallback != null) {
            mCallback.onAdClick();
        }
    }

    public void splashAdClose() {
        if (mCallback != null) {
            mCallback.onAdClose();
        }
    }
}

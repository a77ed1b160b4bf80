package com.welvodor.breader.commonlib.advertisement.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;

/**
 * A splash ad fetched ahead and shown later into a container; the networks' splash ads extend it,
 * show themselves and tell the callback; {@link #splashAdExposure()} and the others count the
 * show and the click.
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

    /** Keeps the callback that the network's splash tells of its show, click and close. */
    public void bindSplashView(Activity activity, ViewGroup container, int adPos, SplashAdCallback callback) {
        mCallback = callback;
    }

    public void splashAdExposure() {
        AdLoader.adStatistics("AD_SPLASH_EXPOSURE", mAdPosItem);
    }

    public void splashAdClick() {
        AdLoader.adStatistics("AD_SPLASH_CLICK", mAdPosItem);
    }

    public void splashAdClose() {
    }
}

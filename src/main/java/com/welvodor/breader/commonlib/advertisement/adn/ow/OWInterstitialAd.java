/*
 * Holds one loaded interstitial ad from the com.solvaza.top SDK for the shared ad cache and shows
 * it on request. A loader passes in the SDK objects through setOWInterstitialAd, which also
 * records the creation time that the cache-time check reads. adAvailable needs the info object,
 * and adDestroy clears it, so a destroyed ad no longer counts as available. The callback-taking
 * bindView stores the caller's listener, and the event methods pass SDK events to it; click and
 * exposure also send statistics for the ad position. The bid price and win/loss notices go through
 * the InterstitialAd object.
 */
package com.welvodor.breader.commonlib.advertisement.adn.ow;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvaza.top.InterstitialAd;
import com.solvaza.top.InterstitialAdUtils;
import com.solvaza.top.ad.bean.InterstitialAdInfo;
import com.welvodor.breader.commonlib.advertisement.callback.AdInteractionCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * Wraps one interstitial ad from the com.solvaza.top SDK as a cached ad. Events from the SDK reach the
 * caller's listener and the statistics through adClick, adClose, adExposure and adFail.
 */
public class OWInterstitialAd extends CachedNativeAd {
    /**
     * Supplies the bid price and receives win and loss notices; while it is null, getECPM returns
     * 0 and both notices are skipped.
     */
    InterstitialAd mInterstitialAd;
    private InterstitialAdInfo mInterstitialAdInfo;

    private AdInteractionCallback callback;
    public OWInterstitialAd(@NonNull AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    @Override
    public boolean adAvailable() {
        // A missing info object (never set, or cleared by adDestroy) makes the ad unavailable
        // whatever its age; otherwise freshness is judged from mCreateTime by
        // adAvailableByCacheTime.
        if (mInterstitialAdInfo == null) {
            return false;
        }
        return adAvailableByCacheTime();
    }

    public void adClick() {
        if (callback != null) {
            callback.adClick();
        }

        if (adPosItem != null) {
            //点击数据上报
            clickStatistics(adPosItem.getAdPos());
        }
    }

    public void adClose() {
        if (callback != null) {
            callback.adClose();
        }
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        if (mInterstitialAdInfo != null) {
            mInterstitialAdInfo = null;
        }

    }

    @Override
    @Nullable
    public int getAdvertiserLogo() {
        return 0;
    }

    public void adExposure() {
        if (callback != null) {
            callback.adShow();
        }

        if (adPosItem != null) {
            //展现数据上报
            exposureStatistics(adPosItem.getAdPos());
        }
    }

    public void adFail() {
        if (callback != null) {
            callback.adFail();
        }
    }

    @Override
    public void bindView(Activity activity, ViewGroup rootView, int style) {
        super.bindView(activity, rootView, style);
    }

    @Override
    public double getECPM() {
        if (mInterstitialAd == null) {
            return 0;
        }
        // A negative bid price is clamped to zero, so -1 yields 0.0, while 350 is returned as
        // 350.0.
        int bidECPM = mInterstitialAd.getBidPrice();
        if (bidECPM < 0) {
            return 0;
        }
        return bidECPM;
    }

    @Override
    public void reportBiddingLossResult(double winTW, int reason, int adnidWin) {
        super.reportBiddingLossResult(winTW, reason, adnidWin);
        // The base-class report runs first, then the SDK notice; any Throwable from the SDK is
        // printed and swallowed. winTW is truncated to int, so 12.9 is sent as 12.
        try {
            if (mInterstitialAd != null) {
                mInterstitialAd.sendLossNotice((int) winTW);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportBiddingWinResult(double realECPM, double winTW) {
        super.reportBiddingWinResult(realECPM, winTW);
        try {
            if (mInterstitialAd != null) {
                mInterstitialAd.sendWinNotice((int) winTW);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** 设置一些依赖的AD对象信息 */
    public void setOWInterstitialAd(InterstitialAd mInterstitialAd, InterstitialAdInfo mInterstitialAdInfo, @NonNull AdInfoBean.AdPosItem adPosItem) {
        this.mInterstitialAd = mInterstitialAd;
        this.mInterstitialAdInfo = mInterstitialAdInfo;
        this.adPosItem = adPosItem;
        // elapsedRealtime counts from boot and keeps running during deep sleep, so the cache age
        // measured from this stamp is not affected by wall-clock changes.
        mCreateTime = SystemClock.elapsedRealtime();
    }

    /** 绑定回调并展示插屏广告 */
    @Override
    public void bindView(Activity activity, int style, AdInteractionCallback adEventListener) {
        // The listener is stored before the guard, so it is replaced even when this call returns
        // without showing anything.
        this.callback = adEventListener;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || mInterstitialAdInfo == null) {
            return;
        }

        // The ad is shown through the InterstitialAdUtils singleton with only the activity, not
        // through mInterstitialAd. Nothing is shown when the activity is finishing or destroyed,
        // or when the info object has been cleared.
        InterstitialAdUtils.getInstance().showInterstitialAd(activity);
    }
}

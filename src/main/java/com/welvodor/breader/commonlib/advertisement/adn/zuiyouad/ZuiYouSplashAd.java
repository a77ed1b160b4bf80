/*
 * Shows a splash ad from a hermes SplashADHolder that must first be stored with setZuiYouSplash.
 * The listener form of bindSplashView renders into the container, maps SDK events to the exposure,
 * click and close hooks, and posts a 7000 ms fallback close on the shared mHandler. splashAdClose
 * removes that fallback. Each hook runs the base class behavior and then forwards to mCallback
 * when it is set.
 */
package com.welvodor.breader.commonlib.advertisement.adn.zuiyouad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.galbelor.hermes.core.ADEvent;
import cn.galbelor.hermes.core.Callback;
import cn.galbelor.hermes.core.holder.SplashADHolder;

import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

public class ZuiYouSplashAd extends SplashCacheAd {

    /**
     * Stays null until setZuiYouSplash is called; while it is null, adAvailable returns false and
     * the listener form of bindSplashView closes at once.
     */
    private SplashADHolder mSplashADHolder;
    private ViewGroup mAdContainer;
    /**
     * Holds the fallback close posted by the listener form of bindSplashView, so that
     * splashAdClose can remove it from mHandler.
     */
    private Runnable mCloseTimeout;

    public ZuiYouSplashAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    @Override
    public boolean adAvailable() {
        if (mSplashADHolder == null) {
            return false;
        }
        return adAvailableByCacheTime();
    }

    @Override
    public void bindSplashView(Activity activity, ViewGroup container, int adId, SplashAdCallback listener) {
        super.bindSplashView(activity, container, adId, listener);
        // With no holder the listener gets onAdClose right away, and the return means no fallback
        // is posted; the listener must not be null on this path.
        if (mSplashADHolder == null) {
            listener.onAdClose();
            return;
        } else {
            // The ad is rendered before the callback is registered. A dismiss and an error both
            // end in splashAdClose, and a plain Show event reports nothing; only the SDK Exposure
            // event counts as exposure.
            mSplashADHolder.render(container);
            mSplashADHolder.setADEventCallback(new Callback<ADEvent>() {
                @Override
                public void invoke(ADEvent event) {
                    if (event instanceof ADEvent.Show) {
                        //广告展示中，展示曝光上报
                    } else if (event instanceof ADEvent.Impression.SDK.Exposure) {
                        //广告展示中，展示曝光上报
                        splashAdExposure();
                    } else if (event instanceof ADEvent.Dismiss) {
                        //广告消失
                        splashAdClose();
                    } else if (event instanceof ADEvent.Click.SDK.View) {
                        splashAdClick();
                    } else if (event instanceof ADEvent.Error) {
                        //广告错误
                        splashAdClose();
                    }
                }
            });
        }
        // After 7000 ms onAdClose fires unless the ad has already closed.
        mCloseTimeout = new Runnable() {
            @Override
            public void run() {
                // The fallback calls the listener directly rather than splashAdClose, so it runs
                // neither the base close logic nor mCallback.
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        };
        mHandler.postDelayed(mCloseTimeout, 7000L);
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        if (mSplashADHolder != null){
            mSplashADHolder.destroy();
        }
    }

    public void setZuiYouSplash(SplashADHolder holder, ViewGroup adContainer) {
        mSplashADHolder = holder;
        mAdContainer = adContainer;
    }

    @Override
    public void splashAdClick() {
        super.splashAdClick();
        if (mCallback != null) {
            mCallback.onAdClick();
        }
    }

    @Override
    public void splashAdClose() {
        super.splashAdClose();
        // Removing the pending fallback stops the listener from getting another onAdClose at 7000
        // ms; mCloseTimeout stays null unless the listener form of bindSplashView ran, and then
        // nothing is removed.
        if (mCloseTimeout != null) {
            mHandler.removeCallbacks(mCloseTimeout);
        }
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
    public void bindSplashView(Activity activity, ViewGroup container, int adId) {
        super.bindSplashView(activity, container, adId);
        // This form has no fallback close: with no holder it renders nothing and sends no close.
        if (mSplashADHolder != null) {
            mSplashADHolder.render(container);
            mSplashADHolder.setADEventCallback(new Callback<ADEvent>() {
                @Override
                public void invoke(ADEvent event) {
                    if (event instanceof ADEvent.Show) {
                        //广告展示中，展示曝光上报
                    } else if (event instanceof ADEvent.Impression.SDK.Exposure) {
                        //广告展示中，展示曝光上报
                        splashAdExposure();
                    } else if (event instanceof ADEvent.Dismiss) {
                        //广告消失
                        splashAdClose();
                    } else if (event instanceof ADEvent.Click.SDK.View) {
                        splashAdClick();
                    } else if (event instanceof ADEvent.Error) {
                        //广告错误
                        splashAdClose();
                    }
                }
            });
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 7000L);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 7000L);
    }
}

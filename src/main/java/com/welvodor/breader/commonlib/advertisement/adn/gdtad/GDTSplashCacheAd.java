package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.splash.BaseSplashAd;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdListener;
import com.welvodor.breader.commonlib.advertisement.splash.f;

/**
 * A GDT splash ad; the ad platform's forms for this network take it. Fetched ahead by the GDT
 * adapter, it loads and shows in its container when shown; its show, click and close reach the
 * listener.
 */
public class GDTSplashCacheAd extends BaseSplashAd {
    private BKAdImpl.SplashADExt mSplashADExt;
    private ViewGroup mContainer;

    public GDTSplashCacheAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public GDTSplashCacheAd(BKAdImpl.SplashADExt splashADExt, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mSplashADExt = splashADExt;
    }

    @Override
    public void addAdContainer(ViewGroup container) {
        mContainer = container;
    }

    @Override
    public void showSplashAd(final SplashAdListener listener) {
        mSplashADExt.setSplashAdLifeCircleCallback(new f() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }
        });
        mSplashADExt.getSplashAD().fetchAndShowIn(mContainer);
    }
}

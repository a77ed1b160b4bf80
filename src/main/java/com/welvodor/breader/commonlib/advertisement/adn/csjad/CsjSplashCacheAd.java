/*
 * Wraps an already loaded splash ad from the ad SDK. addAdContainer puts the ad's splash view into
 * the given container. showSplashAd maps the SDK's click, show, skip and countdown-end callbacks
 * onto a SplashAdListener, reporting both skip and countdown end as a close.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdListener;
import com.welvodor.breader.commonlib.advertisement.splash.BaseSplashAd;

/**
 * 穿山甲开屏广告
 */

public class CsjSplashCacheAd extends BaseSplashAd {
    private TTSplashAd mSplashAd;

    /**
     * Protected, so instances are created only from this package or from subclasses.
     */
    protected CsjSplashCacheAd(TTSplashAd ad, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mSplashAd = ad;
    }

    @Override
    public void addAdContainer(ViewGroup viewGroup) {
        if (mSplashAd != null && viewGroup != null) {
            // Only adds the view; the callbacks are wired separately by showSplashAd.
            viewGroup.addView(mSplashAd.getSplashView());
        }
    }

    @Override
    public void showSplashAd(final SplashAdListener callback) {
        if (mSplashAd == null) {
            // With no ad, failure is reported at once with code "-1" and a null second argument,
            // and no SDK listener is set.
            callback.onAdFail("-1", null);
            return;
        }
        mSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                //点击开屏
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                //开屏广告展示
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdSkip() {
                //开屏广告跳过
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onAdTimeOver() {
                //开屏广告倒计时结束
                if (callback != null) {
                    callback.onAdClose();
                }
            }
        });
    }
}

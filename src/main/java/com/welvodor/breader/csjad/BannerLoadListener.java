/*
 * Receives the banner load result and adds the banner view to the container at the size computed
 * in BKAdImpl.attachBannerView. Only then does it attach the interaction listener that reports
 * shows and clicks. An SDK error, a null ad or a null banner view is each reported through
 * onAdFailed.
 */
package com.welvodor.breader.csjad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.welvodor.breader.commonlib.ad.callback.BannerAdCallback;

class BannerLoadListener implements TTAdNative.BannerAdListener {
    final BannerAdCallback listener;
    final int width;
    final int height;
    final ViewGroup container;

    /**
     * The BKAdImpl argument is accepted but not stored.
     */
    BannerLoadListener(BKAdImpl outer, BannerAdCallback listener, int width, int height, ViewGroup container) {
        this.listener = listener;
        this.width = width;
        this.height = height;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public void onBannerAdLoad(TTBannerAd ad) {
        if (ad == null) {
            if (listener != null) {
                listener.onAdFailed();
            }
            return;
        }

        View bannerView = ad.getBannerView();
        // A loaded ad without a view counts as failure, and nothing is added to the container.
        if (bannerView == null) {
            if (listener != null) {
                listener.onAdFailed();
            }
            return;
        }

        //设置轮播的时间间隔
        ad.setSlideIntervalTime(30 * 1000);
        // The size comes from attachBannerView, for example 1080 x 162 on a 1080-wide screen.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        container.addView(bannerView, params);
        ad.setBannerInteractionListener(new BannerInteractionListener(this));
    }
}

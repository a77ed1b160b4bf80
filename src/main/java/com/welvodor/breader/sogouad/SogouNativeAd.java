/*
 * Wraps a Sogou feed ad's AdData as a big-image CachedNativeAd. bindView reports the show to the
 * SDK and to exposure statistics as soon as it is called, without waiting for the view to appear.
 * It then replaces the container's click listener with one that tells the SDK about the tap and
 * counts the click.
 */
package com.welvodor.breader.sogouad;

import android.app.Activity;
import android.view.ViewGroup;

import com.sogou.feedads.api.AdData;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 搜狗信息流广告: bound to a container, it tells the SDK of its show and of the taps on it.
 */
public class SogouNativeAd extends CachedNativeAd {
    private final AdData mAdData;

    public SogouNativeAd(AdData adData, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mAdData = adData;
        mTitle = adData.getTitle();
        mDesc = adData.getDesc();
        mContentImg = adData.getImgUrl();
        mIsBigImgAd = true;
    }

    @Override
    public void bindView(Activity activity, ViewGroup container, final int adPos) {
        mAdData.onAdShow(container);
        exposureStatistics(adPos);
        container.setOnClickListener(v -> {
            mAdData.onAdClick(v);
            clickStatistics(adPos);
        });
    }
}

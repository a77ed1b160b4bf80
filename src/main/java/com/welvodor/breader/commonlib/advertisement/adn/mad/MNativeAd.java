/*
 * Wraps a mediation SDK native ad. The constructor copies its texts, images and image mode into
 * the inherited fields. bindView registers the container and counts the SDK's show and click
 * events for the given position. adDestroy passes to the SDK ad.
 */
package com.welvodor.breader.commonlib.advertisement.adn.mad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.Collections;

/**
 * 聚合信息流广告: registered with its container, the SDK reports its show and the clicks on it.
 */
public class MNativeAd extends CachedNativeAd {
    private final TTNativeAd mTTNativeAd;

    public MNativeAd(TTNativeAd ad, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mTTNativeAd = ad;
        mTitle = ad.getTitle();
        mDesc = ad.getDescription();
        mBtnDesc = ad.getActionText();
        mIconUrl = ad.getIconUrl();
        mContentImg = ad.getImageUrl();
        mMultiImg = ad.getImageList();
        // Image mode 2 small, 3 big, 4 group of images, 5 video.
        mIsSmallImgAd = ad.getAdImageMode() == 2;
        // Each mode sets at most one flag. Mode 3 sets only mIsBigImgAd, and a mode outside 2 to 5
        // leaves all four false.
        mIsBigImgAd = ad.getAdImageMode() == 3;
        mIsThreeImgAd = ad.getAdImageMode() == 4;
        mIsVideoAd = ad.getAdImageMode() == 5;
    }

    @Override
    public void bindView(Activity activity, ViewGroup container, final int adPos) {
        // The container is both the registered view and the only clickable view, so a tap anywhere
        // in it counts as a click on the ad.
        mTTNativeAd.registerView(container, Collections.singletonList(container), new TTNativeAd.TTNativeAdListener() {
            @Override
            public void onAdClick() {
                clickStatistics(adPos);
            }

            @Override
            public void onAdShow() {
                exposureStatistics(adPos);
            }
        });
    }

    @Override
    public void adDestroy() {
        mTTNativeAd.destroy();
    }
}

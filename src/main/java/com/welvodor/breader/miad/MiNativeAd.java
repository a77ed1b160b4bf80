/*
 * Maps a Xiaomi native ad onto the fields of CachedNativeAd and ties it to the SDK's NativeAd
 * object. The constructor reads the text, icon, app-ad flag, style flags and images from
 * NativeAdData. bindView registers the container and forwards the SDK's show and click callbacks
 * to the exposure and click statistics for the slot position. adDestroy releases the SDK object.
 */
package com.welvodor.breader.miad;

import android.app.Activity;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.List;

/**
 * 小米信息流广告: registered with its container, the SDK reports its show and the clicks on it.
 */
public class MiNativeAd extends CachedNativeAd {
    private final NativeAd mNativeAd;

    public MiNativeAd(NativeAd nativeAd, NativeAdData data, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mNativeAd = nativeAd;
        mTitle = data.getTitle();
        mDesc = data.getDesc();
        mIconUrl = data.getIconUrl();
        // Only ad type 2 sets mIsAppAd; any other value leaves it false.
        mIsAppAd = data.getAdType() == 2;
        // Style 211 small image, 212 big image, 213 group of images, 215 video.
        mIsSmallImgAd = data.getAdStyle() == 211;
        // Each style flag tests a single value, so at most one is true, and a style outside the
        // four listed leaves all of them false.
        mIsBigImgAd = data.getAdStyle() == 212;
        mIsThreeImgAd = data.getAdStyle() == 213;
        mIsVideoAd = data.getAdStyle() == 215;
        List<String> images = data.getImageList();
        // The first image becomes the single content image and the whole list is kept as
        // mMultiImg; a null or empty list leaves both unset.
        if (images != null && !images.isEmpty()) {
            mContentImg = images.get(0);
            mMultiImg = images;
        }
    }

    @Override
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_mi;
    }

    @Override
    public void bindView(Activity activity, ViewGroup container, final int adPos) {
        mNativeAd.registerAdView(container, new NativeAd.NativeAdInteractionListener() {
            @Override
            public void onAdShow() {
                exposureStatistics(adPos);
            }

            @Override
            public void onAdClick() {
                clickStatistics(adPos);
            }
        });
    }

    @Override
    public void adDestroy() {
        // Destroying the SDK ad is the only cleanup, because this wrapper holds no other
        // resources.
        mNativeAd.destroy();
    }
}

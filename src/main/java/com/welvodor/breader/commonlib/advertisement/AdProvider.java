package com.welvodor.breader.commonlib.advertisement;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.callback.NativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeTemplateAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.RewardVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.SplashNativeAdCallback;

/**
 * The ad-network adapter contract under the name some adapters use: the same as {@link AdPlatform},
 * with the forms of those adapters, which take the callbacks under their names.
 */
public interface AdProvider extends AdPlatform {
    /** A splash into the container; the screen of distClass follows it. */
    void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, String distClass, SplashAdCallback callback);

    void fetchNativeAd(Context context, AdConfigModel.AdPosItem adPosItem, NativeAdCallback callback);

    void attachNativeTemplateAd(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, NativeTemplateAdCallback callback);

    void fetchRewardVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, RewardVideoAdCallback callback);

    void fetchFullScreenVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, RewardVideoAdCallback callback);

    void fetchSplashNativeAd(Activity activity, AdConfigModel.AdPosItem adPosItem, SplashNativeAdCallback callback);
}

/*
 * Adapts the Sogou feed-ad SDK to the app's provider interface: init starts the global AdClient
 * with the application context, and onAppExit destroys it. Each request builds a fresh client from
 * the position item, using verifyId as pid, adCodeId as mid, and a template number parsed from
 * adTemplate. Splash ads are added as a full-size view to the container, and the builder is given
 * an intent for the distClass activity. Native ads need an image size parsed from the item's "w:h"
 * proportion, and their data is wrapped in SogouNativeAd. Banner, template and reward-video
 * requests fail at once through their callbacks, and full-screen video goes to AdLoader.
 */
package com.welvodor.breader.sogouad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.AbstractAdAdapter;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.AdProvider;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.callback.BannerAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeTemplateAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.RewardVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.splash.SplashNativeAdCallback;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.AdData;
import com.sogou.feedads.api.AdRequestListener;
import com.sogou.feedads.api.AdViewListener;
import com.sogou.feedads.api.view.SplashADView;

@Keep
public class BKAdImpl extends AbstractAdAdapter implements AdProvider {


    /**
     * Passed to every client builder; nothing in this class changes it.
     */
    private boolean isDebug = false;

    @Override
    public boolean init(Context context, String id) {
        try {
            // The SDK is started with the application context rather than the given one; any
            // exception is printed and reported as false.
            AdClient.init(context.getApplicationContext());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    @Override
    public void attachSplashView(Activity parent, final AdConfigModel.AdPosItem adPosItem, ViewGroup container, String distClass, final SplashAdCallback callback) {
        // 闪屏广告
        SplashADView splashADView = new SplashADView(parent);
        // The same id is handed to getSplashADView below, which ties the builder to this view in
        // the parent activity.
        splashADView.setId(R.id.sogou_splash_ad_id);
        container.addView(splashADView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //目标Intent
        Intent targetIntent = new Intent();
        // distClass must be a fully qualified class name; setClassName does not check that such a
        // class exists.
        targetIntent.setClassName(parent,distClass);

        // The splash template size is fixed at 640 by 960, unlike native ads, which take theirs
        // from the position's proportion.
        AdClient.newClient().pid(adPosItem.verifyId)
                .mid(adPosItem.adCodeId)
                .addAdTemplate(getTemplate(adPosItem), 640, 960)
                .debug(isDebug)
                .create()
                .with(parent)
                .getSplashADView(R.id.sogou_splash_ad_id)
                .cancelable(true)
                .setTimeout(5)//闪屏广告缓冲时间
                .finishIfFailed(true) //广告加载失败是否关闭闪屏
                .setTargetIntent(targetIntent)//设置目标Activity
                .setAdViewListener(new AdViewListener() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }

                    // A failed splash is reported as onAdClose rather than a failure, so the
                    // caller treats it like a normal close.
                    @Override
                    public void onFailed(Exception e) {
                        if (callback != null) {
                            callback.onAdClose();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (callback != null) {
                            callback.onAdClick();
                        }

                    }

                    @Override
                    public void onClose() {
                        if (callback != null) {
                            callback.onAdClose();
                        }

                    }
                }).getAd();
    }


    @Override
    public void fetchNativeAd(Context parent,  final AdConfigModel.AdPosItem adPosItem,  final NativeAdCallback callback) {
        int[] imgSize = new int[2];
        // A missing or malformed proportion drops the request and reports a fetch failure.
        if (!getImgSize(adPosItem, imgSize)) {
            if (callback != null) {
                callback.onFetchFail();
            }
            return;
        }
        // Unlike the splash path, the client is bound without an activity, and the result arrives
        // through the request listener.
        AdClient.newClient().pid(adPosItem.verifyId)
                .mid(adPosItem.adCodeId)
                .addAdTemplate(getTemplate(adPosItem), imgSize[0], imgSize[1])
                .debug(isDebug)
                .create()
                .with()
                .getAd(new AdRequestListener() {

                    @Override
                    public void onSuccess(AdData adData) {
                        if (callback != null) {
                            // The SDK data is wrapped together with the position item, so the
                            // resulting ad keeps its configuration.
                            callback.onFetchSucc(new SogouNativeAd(adData, adPosItem));
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        if (callback != null) {
                            callback.onFetchFail();
                        }
                    }
                });
    }

    @Override
    public void attachNativeTemplateAd(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, NativeTemplateAdCallback callback) {
        // Template, banner and reward-video ads are not offered through this SDK, so each fails
        // immediately through its callback.
        if (callback != null) {
            callback.onAdFailed();
        }
    }

    @Override
    public void attachBannerView(Activity parent, AdConfigModel.AdPosItem adPosItem, ViewGroup container, BannerAdCallback callback) {
        if (callback != null) {
            callback.onAdFailed();
        }
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, RewardVideoAdCallback callback) {
        if (callback != null) {
            callback.onFailed(adPosItem);
        }
    }

    @Override
    public void fetchFullScreenVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, RewardVideoAdCallback callback) {
        AdLoader.fetchFullScreenVideoAd(this, activity, adPosItem, callback);
    }

    @Override
    public void fetchSplashNativeAd(Activity activity, AdConfigModel.AdPosItem adPosItem, SplashNativeAdCallback splashDownloadCallback) {

    }

    @Override
    public void onAppExit() {
        // Tears down the global client that init started.
        AdClient.destroy();
    }

    /**
     * A null or non-numeric adTemplate makes parseInt throw NumberFormatException, which yields 0;
     * for example, "3" gives 3 and "abc" gives 0.
     */
    private int getTemplate(AdConfigModel.AdPosItem adPosItem) {
        int template = 0;
        try {
            template = Integer.parseInt(adPosItem.adTemplate);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return template;
    }

    /**
     * Parses "w:h" after trimming the whole string, so " 640:360 " fills result with 640 and 360.
     * A value like "640" lacks the second part and returns false, possibly after result[0] was
     * already written. A value like "640 : 360" fails on the inner spaces, and any parts after the
     * second are ignored.
     */
    private boolean getImgSize(AdConfigModel.AdPosItem adPosItem, int[] result) {

        if (adPosItem == null || TextUtils.isEmpty(adPosItem.proportion)) {
            return false;
        }

        // The caller's array must have room for both width and height.
        if (result == null || result.length < 2) {
            return false;
        }
        try {
            String[] size = adPosItem.proportion.trim().split(":");
            result[0] = Integer.parseInt(size[0]);
            result[1] = Integer.parseInt(size[1]);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}

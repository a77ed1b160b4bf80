/*
 * Connects the app's ad-provider interface to the Kuaiyou SDK, with init storing the app id and
 * starting the SDK before any ad request. Splash requests build a spread manager over the given
 * container and relay its listener events to the SplashAdCallback. Native requests build a native
 * manager, wrap the first returned ad in a KuaiyouNativeAd, and leave that manager on the position
 * item. Full-screen video is handed to AdLoader with this adapter, while the banner, template,
 * reward-video, splash-native and exit methods have empty bodies.
 */
package com.welvodor.breader.kuaiyouad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kuaiyou.loader.AdViewNativeManager;
import com.kuaiyou.loader.AdViewSpreadManager;
import com.kuaiyou.loader.InitSDKManager;
import com.kuaiyou.loader.loaderInterface.AdViewNativeListener;
import com.kuaiyou.loader.loaderInterface.AdViewSpreadListener;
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

import java.util.HashMap;
import java.util.List;

@Keep
public class BKAdImpl extends AbstractAdAdapter implements AdProvider {

    /**
     * Assigned before the SDK init call, so it stays set even if that call throws;
     * attachSplashView returns early while it is null or empty, but fetchNativeAd uses it
     * unchecked.
     */
    private String mAppId;
    /**
     * Holds only the most recent native manager, because every fetchNativeAd call overwrites it.
     */
    private AdViewNativeManager adViewNative;


    @Override
    public boolean init(Context context, String id) {
        // Any exception from the SDK init is swallowed and reported as false.
        try {

            this.mAppId = id;
            InitSDKManager.getInstance().init(context, mAppId);
            return true;
        } catch (Exception e) {}
        return false;
    }

    @Override
    public void attachSplashView(Activity parent, AdConfigModel.AdPosItem adPosItem, ViewGroup container, String distClass, final SplashAdCallback callback) {
        // With no app id, no manager is built and the callback is never invoked, so the caller
        // hears neither success nor failure.
        if (TextUtils.isEmpty(mAppId)) {
            return;
        }
        // The manager is bound to the container, which is where the splash is shown.
        final AdViewSpreadManager spreadManager = new AdViewSpreadManager(parent, mAppId, container);
        spreadManager.setSpreadNotifyType(1);
        spreadManager.setBackgroundColor(Color.rgb(255, 255, 255));
        spreadManager.setOnAdViewListener(new AdViewSpreadListener() {
            // Receiving the ad reports nothing; the caller's show event comes from onAdDisplayed
            // instead.
            @Override
            public void onAdReceived() {
            }

            // The failure message from the SDK is passed through together with the position item
            // it belongs to.
            @Override
            public void onAdFailedReceived(String s) {
                if (callback != null) {
                    callback.onAdFail(s, adPosItem);
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onAdDisplayed() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdClosed() {
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            // This event, onAdClosed and onAdClosedByUser all map to onAdClose with no
            // deduplication here, so one splash can produce several close callbacks.
            @Override
            public void onAdSpreadPrepareClosed() {
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onAdClosedByUser() {
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            // Custom notifications from the SDK are ignored.
            @Override
            public void onAdNotifyCustomCallback(int i, int i1) {

            }
        });
    }

    @Override
    public void attachBannerView(Activity parent, AdConfigModel.AdPosItem adPosItem, ViewGroup container, BannerAdCallback callback) {

    }

    @Override
    public void attachNativeTemplateAd(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, NativeTemplateAdCallback callback) {

    }

    @Override
    public void fetchRewardVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, RewardVideoAdCallback callback) {

    }

    @Override
    public void fetchFullScreenVideoAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, RewardVideoAdCallback fullScreenVideoCallback) {
        // Full-screen video is not handled here; the shared loader receives this adapter along
        // with the request.
        AdLoader.fetchFullScreenVideoAd(this, activity, adPosItem, fullScreenVideoCallback);
    }

    @Override
    public void onAppExit() {

    }

    @Override
    public void fetchSplashNativeAd(Activity activity, AdConfigModel.AdPosItem adPosItem, SplashNativeAdCallback  splashDownloadCallback) {

    }


    @Override
    public void fetchNativeAd(Context parent, AdConfigModel.AdPosItem  adPosItem, final NativeAdCallback callback) {
        // The field is replaced on every call, so the listener reads this request's own manager
        // from a holder that is set right after the manager is created.
        final AdViewNativeManager[] requestManager = new AdViewNativeManager[1];
        // The manager is keyed by the app id and the position's adCodeId, and the listener below
        // reports to this request's callback only.
        adViewNative = new AdViewNativeManager(parent, mAppId, adPosItem.adCodeId, new AdViewNativeListener() {
            @Override
            public void onNativeAdReceived(List adsList) {
                // Only the first ad of the list is used, read as a HashMap of its fields; a null
                // or empty list is a fetch failure.
                if (adsList != null && !adsList.isEmpty()) {
                    final HashMap adInfoMap = (HashMap) adsList.get(0);
                    if (callback != null) {
                        // The holder is filled before requestAd is called, so it is non-null here
                        // even if the listener fires during requestAd.
                        KuaiyouNativeAd kyNativeAd = new KuaiyouNativeAd(requestManager[0], adInfoMap, adPosItem);
                        callback.onFetchSucc(kyNativeAd);
                    }
                } else {
                    if (callback != null) {
                        callback.onFetchFail();
                    }
                }
            }

            @Override
            public void onNativeAdReceiveFailed(String s) {
                if (callback != null) {
                    callback.onFetchFail();
                }

            }

            @Override
            public void onDownloadStatusChange(int i) {

            }

            @Override
            public void onNativeAdClosed(View view) {

            }
        });
        requestManager[0] = adViewNative;
        adViewNative.requestAd();
        // The position item receives the manager after the request starts, so it holds the one
        // from the latest fetch.
        adPosItem.kuaiYouNativeManager = adViewNative;
    }


}

/*
 * Loads interstitial, splash and native ads through the MobAdManager SDK for one ad position and
 * reports each outcome to the caller's callback. Each of the three loaders first passes the cached
 * device check in oppoDevice() and the AdLoadLimitManager limit check. A failing check ends the
 * request with a fail callback and no SDK load. Interstitial and native ads are built and loaded
 * on the single ad executor, and their SDK events are moved back with runOnMainThread or mHandler
 * before any callback runs, while splash events reach the callback directly. The three-argument
 * init starts the SDK with a key and reports through InitCallback, and onAppExit asks the SDK to
 * exit.
 */
package com.welvodor.breader.commonlib.advertisement.adn.oppoad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.melrevia.common.CommonApp;
import com.melrevia.common.thread.ThreadPoolManager;
import com.melrevia.common.utils.CommonUtils;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.welvodor.breader.commonlib.advertisement.AdExceptionReporter;
import com.welvodor.breader.commonlib.advertisement.AbstractAdAdapter;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.callback.BannerAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.DrawFeedAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeExpressAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeTemplateAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.AdFetchCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.VideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.loadlimit.AdLoadLimitManager;
import com.welvodor.breader.commonlib.advertisement.log.AdLogger;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.log.LogInfoHelper;

import java.util.List;

/**
 * Adapter that turns MobAdManager SDK ads and listener events into the app's AdLoader callbacks
 * and wrapper objects (OppoInterstitialAd, OppoNativeAd), filtering requests by device and load
 * limit first.
 */
public class BKOppoAdImpl extends AbstractAdAdapter implements AdLoader {


    /**
     * Set once oppoDevice() has run and never reset, so the CommonUtils device check runs at most
     * once per instance.
     */
    private boolean hasGet;
    private boolean mOPPODevice;

    /**
     * Caches the device check. The first call asks CommonUtils and later calls return the stored
     * answer; hasGet is needed because false is itself a valid cached answer.
     */
    private boolean oppoDevice() {
        if (hasGet) {
            return mOPPODevice;
        }
        mOPPODevice = CommonUtils.isOPPODevice();
        hasGet = true;
        return mOPPODevice;
    }

    /**
     * Any Throwable from the SDK exit is printed and swallowed, so a failing exit never stops the
     * app's own exit path.
     */
    @Override
    public void onAppExit() {
        try {
            MobAdManager.getInstance().exit(CommonApp.globalContext);
        } catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    public void attachNativeTemplateAd(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup adContainerView, NativeTemplateAdCallback adCallback) {

    }

    /**
     * mInterstitialAd is the most recently created ad. oppoInterstitialAd is the wrapper of the
     * most recently ready ad; listener events of each load act on that load's own wrapper.
     */
    InterstitialAd mInterstitialAd;
    OppoInterstitialAd oppoInterstitialAd;
    /**
     * The limit check runs before the device check, but the device result is tested first, so on a
     * non-matching device the device message is reported even when the limit is also hit. Both
     * early fails are posted on mHandler, so the callback never runs inside this call.
     */
    @Override
    public void fetchInterstitialFullAd(Activity mActivity, AdInfoBean.AdPosItem adPosItem, AdFetchCallback adCallback) {
        try{
            boolean stateLimit = AdLoadLimitManager.getInstance().checkAdLoadLimitState(128, adPosItem);
            AdLogger.d("ad_ad", "【BKOppoAdImpl】[fetchInterstitialFullAd] 拉取次数超限? " + stateLimit +" & adCodeId: " + adPosItem.getAdnCodeId());
            if (!oppoDevice()) {
                if (adCallback != null) {
                    mHandler.post(() -> adCallback.onFetchFail(-1, "当前设备为非oppo设备，过滤此请求", adPosItem));
                }
                return;
            }
            if (stateLimit){
                if (adCallback != null) {
                    mHandler.post(() -> adCallback.onFetchFail(-1, "oppo_fetchInterstitialAD_拉取次数超限", adPosItem));
                }
                return;
            }
            // The ad is built and loaded on the single ad executor. A Throwable thrown inside this
            // task is not caught by the outer catch, which only covers work done before the task
            // is queued.
            ThreadPoolManager.getInstance().getSingleAdExecutor().execute(() -> {

                InterstitialAd interstitialAd = new InterstitialAd(mActivity, adPosItem.getAdnCodeId());
                // Written from the executor thread and overwritten by each later fetch, even while
                // an earlier load is still pending.
                mInterstitialAd = interstitialAd;
                interstitialAd.setAdListener(new IInterstitialAdListener() {
                    // Null until this load's first ready event has run on the main thread, so
                    // show, click, close and fail events that arrive before that reach no wrapper.
                    OppoInterstitialAd loadedAd;
                    @Override
                    public void onAdReady() {
                        AdLogger.d("ad_ad", "【BKVivoAdImpl】[fetchInterstitialFullAd] [onAdReady]" );
                        // Wrapper creation and the write to the shared field both happen on the
                        // main thread.
                        runOnMainThread(() -> {
                            // Each load has its own wrapper; a repeated ready event of the same
                            // load rebinds that wrapper to this load's ad and position.
                            if (loadedAd != null){
                                loadedAd.setAdPosItem(interstitialAd, adPosItem);
                            } else {
                                loadedAd = new OppoInterstitialAd(interstitialAd, adPosItem);
                            }
                            // The shared field holds the wrapper of whichever load became ready
                            // last: if load B becomes ready after load A, the field holds B's
                            // wrapper even when A was fetched second.
                            oppoInterstitialAd = loadedAd;
                            if (adCallback != null) {
                                adCallback.onFetchSucc(loadedAd);
                            }
                        });
                    }

                    @Override
                    public void onAdShow() {
                        AdLogger.d("ad_ad", "【BKOppoAdImpl】[fetchInterstitialFullAd] [onAdShow]" );
                        runOnMainThread(() -> {
                            if (loadedAd != null){
                                loadedAd.adExposure();
                            }
                        });
                    }

                    @Override
                    public void onAdClick() {
                        AdLogger.d("ad_ad", "【BKOppoAdImpl】[fetchInterstitialFullAd] [onAdClick]" );
                        runOnMainThread(() -> {
                            if (loadedAd != null){
                                loadedAd.adClick();
                            }
                        });
                    }

                    @Override
                    public void onAdClose() {
                        AdLogger.d("ad_ad", "【BKOppoAdImpl】[fetchInterstitialFullAd] [onAdClosed]" );
                        runOnMainThread(() -> {
                            if (loadedAd != null){
                                loadedAd.adClose();
                            }
                        });
                    }

                    @Override
                    public void onAdFailed(int i, String s) {
                        AdLogger.d("ad_ad", "【BKOppoAdImpl】[fetchInterstitialFullAd] [onAdFailed] errCode: " + i + " & errMsg: " + s);
                        // The caller is told first, then this load's wrapper, if it has one.
                        runOnMainThread(() -> {
                            if (adCallback != null) {
                                adCallback.onFetchFail(i, s, adPosItem);
                            }
                            if (loadedAd != null){
                                loadedAd.adFail();
                            }
                        });
                    }

                    // Handled like the coded failure above, but the caller always sees -1 as the
                    // code.
                    @Override
                    public void onAdFailed(String errMsg) {
                        AdLogger.d("ad_ad","【BKOppoAdImpl】[fetchInterstitialFullAd] [onAdFailed] errMsg: " + errMsg );
                        runOnMainThread(() -> {
                            if (adCallback != null) {
                                adCallback.onFetchFail(-1, errMsg, adPosItem);
                            }
                            if (loadedAd != null){
                                loadedAd.adFail();
                            }
                        });
                    }
                });
                // The listener is set before loadAd, so it is in place for every event of this
                // load.
                interstitialAd.loadAd();
            });

        } catch (Throwable throwable){
            throwable.printStackTrace();
            AdLogger.d("ad_ad", "【BKOppoAdImpl】[fetchInterstitialFullAd] [Throwable] " + throwable.getMessage());
            // A null exception message is reported as an empty string. The posted fail passes null
            // as the position, unlike the other fail paths in this method.
            AdExceptionReporter.commonExceptionEvent("oppo_ad_FetchInterstitialAd 异常", throwable.getMessage() == null ? "" : throwable.getMessage());
            if (adCallback != null) {
                mHandler.post(() -> adCallback.onFetchFail(-1, "oppo_ad_FetchInterstitialAd 异常", null));
            }
        }
    }

    @Override
    public void attachBannerView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup adContainerView, BannerAdCallback adCallback) {

    }

    @Override
    public void fetchNativeExpressAd(Context context, AdInfoBean.AdPosItem adPosItem, NativeExpressAdCallback adCallback) {

    }

    public void fetchDrawFeedAd(Activity activity, AdInfoBean.AdPosItem adPosItem, DrawFeedAdCallback adCallback) {

    }

    @Override
    public void fetchRewardVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean needVolume, VideoAdCallback adCallback) {

    }

    /**
     * A null adPosItem returns with no callback at all. Unlike the fetch methods, the device is
     * checked before the load limit, so the limit is not queried on a non-matching device. Every
     * callback here is called directly rather than posted: early failures run inside this call on
     * the caller's thread, and SDK events run on whatever thread the SDK uses to deliver them.
     */
    @Override
    public void attachSplashView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup adContainerView, SplashAdCallback adCallback) {

        if (adPosItem == null) {
            AdLogger.d("ad_ad", "【BKOppoAdImpl】[attachSplashView] adPosItem is null");
            return;
        }
        try {
            if (!oppoDevice()) {
                if (adCallback != null) {
                    adCallback.onAdFail("当前设备为oppo设备，过滤此请求", adPosItem);
                }
                return;
            }

            boolean stateLimit = AdLoadLimitManager.getInstance().checkAdLoadLimitState(128, adPosItem);
            AdLogger.d("ad_ad", "【BKOppoAdImpl】[attachSplashView] 拉取次数超限? " + stateLimit +" & adCodeId: " + adPosItem.getAdnCodeId());
            if (stateLimit){
                if (adCallback != null) {
                    adCallback.onAdFail("oppoSplash_拉取次数超限", adPosItem);
                }
                return;
            }
            SplashAdParams.Builder builder = new SplashAdParams.Builder();
            SplashAdParams splashAdParams = new SplashAdParams(builder);
            builder.setFetchTimeout(3000L).setDesc("书香阅读 好看到哭").setTitle("书香畅读");
            // The SplashAd is not kept in a field, and its listener is the only link to
            // adCallback. Both onAdShow overloads map to the same onAdShow, and both onAdFailed
            // overloads pass only the message, so the error code reaches the log but not the
            // caller.
            new SplashAd(activity, adPosItem.getAdnCodeId(), new ISplashAdListener() {
                @Override
                public void onAdShow() {
                    AdLogger.d("ad_ad", "【BKOppoAdImpl】[attachSplashView] [onAdShow]" );
                    if (adCallback != null) {
                        adCallback.onAdShow();
                    }
                }

                @Override
                public void onAdShow(String s) {
                    AdLogger.d("ad_ad", "【BKOppoAdImpl】[attachSplashView] [onAdShow] s: " + s );
                    if (adCallback != null) {
                        adCallback.onAdShow();
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    AdLogger.d("ad_ad", "【BKOppoAdImpl】[attachSplashView] [onAdFailed] errMsg: " + s );
                    if (adCallback != null) {
                        adCallback.onAdFail(s, adPosItem);
                    }
                }

                @Override
                public void onAdFailed(int i, String s) {
                    AdLogger.d("ad_ad", "【BKOppoAdImpl】[attachSplashView] [onAdFailed] errCode: " + i + " & errMsg: " + s);
                    if (adCallback != null) {
                        adCallback.onAdFail(s, adPosItem);
                    }
                }

                // A dismissed splash is reported to the caller as a close.
                @Override
                public void onAdDismissed() {
                    AdLogger.d("ad_ad", "【BKOppoAdImpl】[attachSplashView] [onAdDismissed]-[onAdClose]" );
                    if (adCallback != null) {
                        adCallback.onAdClose();
                    }
                }

                @Override
                public void onAdClick() {
                    AdLogger.d("ad_ad", "【BKOppoAdImpl】[attachSplashView] [onAdClick]" );
                    if (adCallback != null) {
                        adCallback.onAdClick();
                    }
                }
            }, splashAdParams);
        } catch (Throwable throwable){
            throwable.printStackTrace();
            AdLogger.d("ad_ad", "【BKOppoAdImpl】[attachSplashView] [Throwable] " + throwable.getMessage());
            // A null exception message is reported as an empty string; the caller gets a fixed
            // message with the original adPosItem.
            AdExceptionReporter.commonExceptionEvent("oppoad_attachSplashView", throwable.getMessage() == null ? "" : throwable.getMessage());
            if (adCallback != null) {
                adCallback.onAdFail("oppoad_attachSplashView 异常", adPosItem);
            }
        }
    }

    /**
     * A null adPosItem returns with no callback. Only the device check runs on the calling thread;
     * the limit check, ad creation and load all run later on the single ad executor.
     */
    @Override
    public void fetchNativeAd(Context mContext, AdInfoBean.AdPosItem adPosItem, AdFetchCallback adCallback) {
        if (adPosItem == null) {
            AdLogger.d("ad_ad", "【BKOppoAdImpl】[fetchNativeAd] adPosItem is null");
            return;
        }

        try {
            //非oppo设备过滤
            if(!oppoDevice()) {
                if (null != adCallback){
                    mHandler.post(() -> adCallback.onFetchFail(-1, "当前设备为非oppo设备，过滤此请求", adPosItem));
                }
                return;
            }
            // The fetch action is logged before the limit check, so a request the limit later
            // rejects has still been logged as a fetch.
            LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch", LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), null, null);
            ThreadPoolManager.getInstance().getSingleAdExecutor().execute(() -> {

                // Checked on the executor thread here, whereas the interstitial and splash paths
                // check the limit on the calling thread before anything is queued.
                boolean stateLimit = AdLoadLimitManager.getInstance().checkAdLoadLimitState(128, adPosItem);
                AdLogger.d("ad_ad", "【BKOppoAdImpl】[fetchNativeAd] 拉取次数超限? " + stateLimit +" & adCodeId: " + adPosItem.getAdnCodeId() + " & adCount: 1" );
                if (stateLimit) {
                    runOnMainThread(() -> {
                        if (adCallback != null) {
                            adCallback.onFetchFail(-1, "oppoNativeAd_拉取次数超限", adPosItem);
                        }
                    });
                    return;
                }

                // The listener passed to the constructor carries every result of this load; each
                // result is moved to the main thread before adCallback runs.
                NativeAdvanceAd nativeAdvanceAd = new NativeAdvanceAd(mContext, adPosItem.getAdnCodeId(), new INativeAdvanceLoadListener() {
                    @Override
                    public void onAdSuccess(List<INativeAdvanceData> list) {
                        runOnMainThread(() -> {
                            // A null or empty success list is reported as a fail, so the caller
                            // sees either one fail or one success per item, never a success with
                            // nothing in it.
                            if (list == null || list.isEmpty()) {
                                AdLogger.d("ad_ad", "【BKOppoAdImpl】[fetchNativeAd] [onAdSuccess] list is null");
                                if (adCallback != null) {
                                    adCallback.onFetchFail(-1, "无广告返回", adPosItem);
                                }
                                return;
                            }
                            AdLogger.d("ad_ad", "【BKOppoAdImpl】[fetchNativeAd] [onAdSuccess] 数量: " + list.size());
                            // onFetchSucc runs once per returned item, each with its own wrapper
                            // and the same adPosItem: a list of three items gives three separate
                            // success calls.
                            for (int i = 0; i < list.size(); i++) {
                                INativeAdvanceData iNativeAdvanceData = list.get(i);
                                OppoNativeAd oppoNativeAd = new OppoNativeAd(iNativeAdvanceData, adPosItem);
                                if (adCallback != null) {
                                    adCallback.onFetchSucc(oppoNativeAd);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdFailed(int i, String s) {
                        AdLogger.d("ad_ad", "【BKOppoAdImpl】[fetchNativeAd] [onAdFailed] errCode: " + i + " & errMsg: " + s);
                        runOnMainThread(() -> {
                            if (adCallback != null) {
                                adCallback.onFetchFail(i, s, adPosItem);
                            }
                        });
                    }
                });
                nativeAdvanceAd.loadAd();
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Unlike the interstitial path, the message is passed as it is and may be null.
            AdExceptionReporter.commonExceptionEvent("oppoad_fetchNativeAd 异常", throwable.getMessage());
            if (adCallback != null) {
                // The posted fail passes null as the position rather than the request's adPosItem.
                mHandler.post(() -> adCallback.onFetchFail(-1, "oppoad_fetchNativeAd 异常", null));
            }
        }
    }

    /**
     * Does not start the SDK and always returns false; the three-argument init below makes the SDK
     * call.
     */
    @Override
    public boolean init(Context context, String appId) {
        return false;
    }

    /**
     * Starts the SDK with debug off and the given key, then reports through callBack, which may be
     * null. A failure always reaches the caller with -1 as the code and the SDK's message; success
     * and failure arrive later through IInitListener, not as a return value.
     */
    public void init(Context context, String key,InitCallback callBack) {

        AdLogger.d("ad_ad", "【BKOppoAdImpl】[init] appId: " + key);
        InitParams initParams = new InitParams.Builder()
                .setDebug(false)
                .build();

        // The SDK is initialised with CommonApp.globalContext, not with the context argument.
        MobAdManager.getInstance().init(CommonApp.globalContext, key, initParams, new IInitListener() {
            @Override
            public void onSuccess() {
                AdLogger.d("ad_ad", "【BKOppoAdImpl】[init] [suceess]");
                if (callBack != null) {
                    callBack.onInitSuccess();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                AdLogger.d("ad_ad", "【BKOppoAdImpl】[init] [onFailed] errMsg: " + errMsg);
                if (callBack != null) {
                    callBack.onInitFail(-1, errMsg);
                }
            }
        });
    }

}

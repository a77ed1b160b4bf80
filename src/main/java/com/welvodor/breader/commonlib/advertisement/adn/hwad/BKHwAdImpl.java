/*
 * Adapts the Huawei HMS Ads SDK to the app's AdLoader interface; of the ad types it declares, only
 * splash and native feed ads make SDK requests, and the other entry points return without doing
 * anything. Both working paths check things in the same order: a null ad position returns
 * silently, a non-Huawei device (checked once and cached by hwDevice) reports failure, and a
 * load-limit check from AdLoadLimitManager can stop the request. A passing request goes to the SDK
 * with listeners that turn SDK events into the app's callback methods. Native fetches run on the
 * single ad executor, wrap the loaded NativeAd in HwNativeAd and forward impressions and clicks to
 * that wrapper.
 */
package com.welvodor.breader.commonlib.advertisement.adn.hwad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melrevia.common.thread.ThreadPoolManager;
import com.melrevia.common.utils.CommonUtils;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.huawei.openalliance.ad.inter.HiAd;
import com.welvodor.breader.commonlib.advertisement.AbstractAdAdapter;
import com.welvodor.breader.commonlib.advertisement.AdExceptionReporter;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.callback.BannerAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.DrawFeedAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeExpressAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.AdFetchCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeTemplateAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.VideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.loadlimit.AdLoadLimitManager;
import com.welvodor.breader.commonlib.advertisement.log.AdLogger;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.external.ActivityStack;
import com.welvodor.breader.commonlib.log.LogInfoHelper;

import java.util.Stack;

/**
 *
 * 华为广告sdk 封装
 */
public class BKHwAdImpl extends AbstractAdAdapter implements AdLoader {

    private boolean mHWDevice;
    private boolean hasGet;
    /**
     * Caches the device check; hasGet tells "not yet checked" apart from a cached false, so
     * CommonUtils is queried once per instance.
     */
    private boolean hwDevice() {
        if (hasGet) {
            return mHWDevice;
        }
        boolean hwDevice = CommonUtils.isHuaWeiDevice();
        mHWDevice = hwDevice;
        hasGet = true;
        return mHWDevice;
    }

    @Override
    public boolean init(@NonNull Context context, String content) {
        // Returns true only if SDK init, user-info enabling and log setup all finish without an
        // Exception; any Exception is printed and false is returned. The content argument is not
        // used.
        try {
            HwAds.init(context);
            HiAd.getInstance(context).enableUserInfo(true);
            HiAd.getInstance(context).initLog(false, Log.INFO);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Banner ads are not served here: the method returns without touching the container or the
     * callback.
     */
    @Override
    public void attachBannerView(Activity act, AdInfoBean.AdPosItem adPosItem, ViewGroup container, BannerAdCallback callback) {

    }

    public void attachNativeTemplateAd(Activity act, AdInfoBean.AdPosItem adPosItem, ViewGroup container, NativeTemplateAdCallback callback) {

    }

    @Override
    public void onAppExit() {

    }

    @Override
    public void attachSplashView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup container, SplashAdCallback callback) {
        // A null ad position returns without calling the callback at all, while a non-Huawei
        // device below does get an onAdFail.
        if (adPosItem == null) {
            AdLogger.d("ad_ad", "【BKHwAdImpl】[attachSplashView] adPosItem is null");
            return;
        }
        if (!hwDevice()) {
            if (callback != null) {
                callback.onAdFail("当前设备非hw设备，过滤此请求", adPosItem);
            }
            return;
        }
        try {
            // The quota check runs before any view work, so an exceeded limit reports failure
            // without showing the container or calling the SDK.
            boolean limitState = AdLoadLimitManager.getInstance().checkAdLoadLimitState(16384, adPosItem);
            AdLogger.d("ad_ad", "【BKHwAdImpl】[attachSplashView] 拉取次数超限? " + limitState + " & adCodeId: " + adPosItem.getAdnCodeId());
            if (limitState) {
                if (callback != null) {
                    callback.onAdFail("hw_Splash_拉取次数超限", adPosItem);
                }
                return;
            }
            // With a null container nothing is loaded and no callback fires. The cast needs the
            // container to be a SplashView; any other ViewGroup throws ClassCastException, which
            // the Throwable handler below turns into an onAdFail.
            if (container != null) {
                SplashView splashView = (SplashView)container;
                splashView.setVisibility(View.VISIBLE);
                //定义广告请求
                AdParam adParam = new AdParam.Builder().build();
                //定义开屏广告拉取状态监听器
                SplashView.SplashAdLoadListener loadListener = new SplashView.SplashAdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        AdLogger.d("ad_ad", "【BKHwAdImpl】 【HUAWEISplashAdapter】[loadOnly] [onSplashAdLoad]");
                        if (callback != null) {
                            callback.onAdLoadSuccess();
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The integer SDK error code, converted to a string, is the only failure
                        // message passed to the callback.
                        AdLogger.d("ad_ad", "【BKHwAdImpl】 【HUAWEISplashAdapter】[loadOnly] [onError] errorCode: " + errorCode + " & errorMsg: " + errorCode);
                        if (callback != null) {
                            callback.onAdFail(errorCode + "", adPosItem);
                        }
                    }
                    @Override
                    public void onAdDismissed() {
                        // The SDK's dismissal of the splash, however it ends, is reported to the
                        // app as onAdClose.
                        AdLogger.d("ad_ad", "【BKHwAdImpl】 【HUAWEISplashAdapter】[loadOnly] [onAdTimeOver]");
                        if (callback != null) {
                            callback.onAdClose();
                        }
                    }
                };
                //定义开屏广告展示监听器
                SplashAdDisplayListener displayListener = new SplashAdDisplayListener() {
                    @Override
                    public void onAdShowed() {
                        AdLogger.d("ad_ad", "【BKHwAdImpl】 【HUAWEISplashAdapter】[loadOnly] [onAdShow]");
                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }
                    @Override
                    public void onAdClick() {
                        AdLogger.d("ad_ad", "【BKHwAdImpl】 【HUAWEISplashAdapter】[loadOnly] [onAdClicked]");
                        if (callback != null) {
                            callback.onAdClick();
                        }
                    }
                };
                // 设置开屏广告音频焦点类型。
                splashView.setAudioFocusType(1);
                // The request uses the position's ADN code id. The display listener, which
                // forwards show and click, is attached to the same view after the load call.
                splashView.load(adPosItem.getAdnCodeId(), 1, adParam, loadListener);
                splashView.setAdDisplayListener(displayListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdLogger.d("ad_ad", "【BKHwAdImpl】[attachSplashView] [Throwable] " + e.getMessage());
            AdExceptionReporter.commonExceptionEvent("hwad_attachSplashView", e.getMessage() == null ? "no error msg" : e.getMessage());
            if (callback != null) {
                callback.onAdFail("hwad_attachSplashView 异常", adPosItem);
            }
        }
    }

    /**
     * Draw feed, reward video and native express ads are not served by this adapter; these methods
     * return without calling their callbacks.
     */
    public void fetchDrawFeedAd(Activity act, AdInfoBean.AdPosItem adPosItem, DrawFeedAdCallback callback) {

    }

    @Override
    public void fetchRewardVideoAd(Activity act, AdInfoBean.AdPosItem adPosItem, boolean isPlay, VideoAdCallback mCallback) {

    }

    @Override
    public void fetchNativeExpressAd(Context context, AdInfoBean.AdPosItem adPosItem, NativeExpressAdCallback callback) {

    }

    @Override
    public void fetchNativeAd(Context context, final AdInfoBean.AdPosItem adPosItem, final AdFetchCallback callback) {
        // Same null rule as the splash path: no callback fires.
        if (adPosItem == null) {
            AdLogger.d("ad_ad", "【BKHwAdImpl】[fetchNativeAd] adPosItem is null");
            return;
        }
        if (!hwDevice()) {
            if (callback != null) {
                // The failure is posted through mHandler rather than called directly, so the
                // callback runs later even though the device check itself is synchronous.
                mHandler.post(() -> callback.onFetchFail(-1, "当前设备非HW设备，过滤此请求", adPosItem));
            }
            return;
        }

        try {
            // The limit check, activity lookup and loader setup run on the single ad executor.
            // Every callback from here on goes through runOnMainThread.
            ThreadPoolManager.getInstance().getSingleAdExecutor().execute(() -> {
                boolean limitState = AdLoadLimitManager
                        .getInstance().checkAdLoadLimitState(16384, adPosItem);
                if (limitState) {
                    runOnMainThread(() -> {
                        if (callback != null) {
                            callback.onFetchFail(-1, "BKHwAdImpl_拉取次数超限", adPosItem);
                        }
                    });
                    return;
                }
                // The activity is taken from context when it is one, otherwise from the top of
                // ActivityStack. It is used only as a gate, since the loader below is built from
                // context. With no activity, no request is made.
                Activity activity = null;
                if (context instanceof Activity) {
                    activity = (Activity)context;
                } else {
                    Stack<Activity> stack = ActivityStack.getStack();
                    if (stack != null && !stack.empty()) {
                        activity = stack.peek();
                    }
                }
                if (activity != null) {
                    // The fetch action is logged before the SDK request, grouped by the category
                    // derived from the ad position.
                    LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch",
                            LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()),
                            null, null);
                    // A one-element array lets the separate anonymous listeners share the wrapper,
                    // because captured locals must be effectively final. Impressions or clicks
                    // that arrive before onNativeAdLoaded fills it are only logged.
                    final HwNativeAd[] hwNativeAd = new HwNativeAd[1];
                    NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context, adPosItem.getAdnCodeId());
                    builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {

                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            runOnMainThread(() -> {
                                if (nativeAd == null) {
                                    AdLogger.d("ad_ad", "【BKHwAdImpl】[fetchNativeAd] [onADLoaded] list is null");
                                    if (callback != null) {
                                        callback.onFetchFail(-1, "无广告返回", adPosItem);
                                    }
                                } else {
                                    // The wrapper is created inside the runOnMainThread task, so
                                    // hwNativeAd[0] stays null until that task runs.
                                    hwNativeAd[0] = new HwNativeAd(nativeAd, adPosItem);
                                    if (callback != null) {
                                        callback.onFetchSucc(hwNativeAd[0]);
                                    }
                                }
                            });
                        }
                    }).setAdListener(new AdListener() {
                        @Override
                        public void onAdFailed(final int errorCode) {
                            AdLogger.d("ad_ad", "【BKHwAdImpl】[fetchNativeAd] [onAdFailed] errorCode: " + errorCode);
                            runOnMainThread(() -> {
                                if (callback != null) {
                                    // SDK failures pass the SDK error code through with an empty
                                    // message.
                                    callback.onFetchFail(errorCode, "",  adPosItem);
                                }
                            });
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            // Impressions and clicks reach HwNativeAd.adExposure and adClick,
                            // which record statistics for the ad position.
                            if (hwNativeAd[0] != null) {
                                hwNativeAd[0].adExposure();
                            }
                            AdLogger.d("ad_ad", "hw_ad [fetchNativeAd] [onADLoaded] [exposure]");
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            if (hwNativeAd[0] != null) {
                                hwNativeAd[0].adClick();
                            }
                            AdLogger.d("ad_ad",  "hw_ad [fetchNativeAd] [onADLoaded] [onClick]");
                        }
                    });
                    NativeAdLoader nativeAdLoader = builder.build();
                    // Default request parameters; the count of 1 is the maximum number of ads
                    // asked for.
                    nativeAdLoader.loadAds(new AdParam.Builder().build(), 1);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            AdExceptionReporter.commonExceptionEvent("BKHwAdImpl_fetchNativeAd 异常",
                    e.getMessage() == null ? "" : e.getMessage());
            if (callback != null) {
                mHandler.post(() -> {
                    if (callback != null) {
                        callback.onFetchFail(-1, "BKHwAdImpl_fetchNativeAd 异常", null);
                    }
                });
            }
        }
    }

}

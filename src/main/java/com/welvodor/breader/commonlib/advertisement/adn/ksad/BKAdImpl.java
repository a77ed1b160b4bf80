/*
 * Adapts the KsAdSDK ad library to the app's ad interface. It initialises the SDK, then for each
 * ad format builds a KsScene from the position's numeric adCodeId and asks the SDK load manager
 * for an ad. It translates the SDK's listener events into the app callback that was passed in.
 * Loads are asynchronous, so results arrive later through SDK listener methods rather than as
 * return values. Draw-feed and native fetches wrap the first loaded ad and deliver results either
 * directly or through mHandler, depending on mainThread(). Full-screen and reward fetches show the
 * ad as soon as it loads. The other overrides have empty bodies or return null.
 */
package com.welvodor.breader.commonlib.advertisement.adn.ksad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.welvodor.breader.commonlib.a.c0.c_2;
import com.welvodor.breader.commonlib.a.c0.d_2;
import com.welvodor.breader.commonlib.a.c0.e_2;
import com.welvodor.breader.commonlib.a.c0.g;
import com.welvodor.breader.commonlib.a.c0.i;
import com.welvodor.breader.commonlib.a.c0.j;
import com.welvodor.breader.commonlib.a.c0.k;
import com.welvodor.breader.commonlib.a.m;
import com.welvodor.breader.commonlib.a.r;
import com.welvodor.breader.commonlib.a.s;
import com.welvodor.breader.commonlib.a.u;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.h;

import java.util.List;

@Keep
public class BKAdImpl extends s implements r {

    /**
     * Returns true only when the SDK init call returns without throwing; an empty appId or any
     * Throwable yields false.
     */
    @Override
    public boolean init(Context context, String appId) {
        try {
            // TextUtils.isEmpty covers both null and "", so neither reaches the SDK builder.
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            SdkConfig config;
            // The config turns on both the notification and debug flags for every initialisation;
            // only appId varies between calls.
            config = new SdkConfig.Builder().appId(appId).showNotification(true).debug(true)
            .build();

            KsAdSDK.init(context, config);
            return true;
        } catch (Throwable e) {
            // Failures are swallowed here: the stack trace is printed, the message is passed to
            // m.commonExceptionEvent under the "ksad_init" key, and the caller sees only false.
            e.printStackTrace();
            m.commonExceptionEvent("ksad_init", e.getMessage());
            return false;
        }
    }

    /**
     * Splash variant that shows the ad as a Fragment swapped into containerViewId of the given
     * activity. Every outcome, including setup exceptions, is reported through splashAdCallback,
     * and each call first checks it for null.
     */
    @Override
    public void attachSplashView(FragmentActivity activity, AdConfigModel.AdPosItem adPosItem, int containerViewId, String params, final j splashAdCallback) {
        try {

            // Long.valueOf throws NumberFormatException for a non-numeric or empty adCodeId; that
            // lands in the catch below and becomes an onAdFail.
            KsScene scene = new KsScene.Builder(Long.valueOf(adPosItem.adCodeId)).build();
            KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
            // A null load manager ends the call with an onAdFail carrying the position item, and
            // nothing is requested.
            if (mLoadManager == null) {
                if (splashAdCallback != null) {
                    splashAdCallback.onAdFail("loadManager == null", adPosItem);
                }
                return;
            }
            // The request is asynchronous; this method returns before any listener method runs.
            mLoadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (splashAdCallback != null) {
                        // The SDK's numeric code and message are joined into one string, e.g. code
                        // 40003 with "no fill" becomes "40003,no fill".
                        splashAdCallback.onAdFail(errorCode + "," + errorMsg, adPosItem);
                    }
                }

                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd adObject) {
                    // The interaction listener passed to getFragment maps SDK events onto
                    // splashAdCallback: click to onAdClick, show start to onAdShow, show error to
                    // onAdFail, and both normal end and skip to onAdClose.
                    Fragment fragment = adObject.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (splashAdCallback != null) {
                                splashAdCallback.onAdClick();
                            }
                        }

                        @Override
                        public void onAdShowError(int code, String extra) {
                            if (splashAdCallback != null) {
                                splashAdCallback.onAdFail(code + "," + extra, adPosItem);
                            }
                        }

                        @Override
                        public void onAdShowStart() {
                            if (splashAdCallback != null) {
                                splashAdCallback.onAdShow();
                            }
                        }

                        // Normal end and skip share onAdClose, so the callback cannot tell the two
                        // apart.
                        @Override
                        public void onAdShowEnd() {
                            if (splashAdCallback != null) {
                                splashAdCallback.onAdClose();
                            }
                        }

                        // A skip is treated the same as the ad ending.
                        @Override
                        public void onSkippedAd() {
                            if (splashAdCallback != null) {
                                splashAdCallback.onAdClose();
                            }
                        }

                        // The download-tips dialog events have empty bodies and reach no callback.
                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {

                        }
                    });
                    // replace drops whatever fragment was in containerViewId.
                    // commitAllowingStateLoss lets the commit go through even after the activity
                    // has saved its state, where a plain commit would throw IllegalStateException.
                    activity.getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment)
                            .commitAllowingStateLoss();
                }
            });
        } catch (Throwable e) {
            // Any Throwable thrown while building the scene or starting the load is printed and
            // passed to m.commonExceptionEvent, and the callback gets a fixed failure message
            // instead of the exception text.
            e.printStackTrace();
            m.commonExceptionEvent("ksad_attachSplashView", e.getMessage());
            if (splashAdCallback != null) {
                splashAdCallback.onAdFail("ksad_attachSplashView 异常", adPosItem);
            }
        }
    }

    /**
     * Loads a single draw-feed ad and hands it to callback wrapped in a KSDrawFeedAd. Every result
     * path checks mainThread() and posts through mHandler when it is false.
     */
    @Override
    public void fetchDrawFeedAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final d_2 callback) {
        try {
            // The early failure fires only when the callback is non-null. With a null callback and
            // a missing id, execution continues and the exception from Long.valueOf is handled by
            // the catch.
            if ((adPosItem == null || TextUtils.isEmpty(adPosItem.adCodeId)) && callback != null) {
                callback.onFetchFail(-1, "adPosItem == null");
                return;
            }
            // adNum(1) asks the SDK for exactly one ad, matching the single adList.get(0) used on
            // success.
            KsScene ksScene = new KsScene.Builder(Long.valueOf(adPosItem.adCodeId)).adNum(1).build();
            KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
            if (mLoadManager == null) {
                if (callback != null) {
                    callback.onFetchFail(-1, "loadManager == null");
                }
                return;
            }
            mLoadManager.loadDrawAd(ksScene, new KsLoadManager.DrawAdListener() {
                @Override
                public void onError(final int code, final String msg) {
                    if (callback != null) {
                        // When mainThread() is false, the callback is deferred as a Runnable on
                        // mHandler; otherwise it runs inline in the listener.
                        if (mainThread()) {
                            callback.onFetchFail(code, msg);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchFail(code, msg);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                    // A null or empty list is reported as a fetch failure with code -1, the same
                    // code used for local failures.
                    if (adList == null || adList.size() == 0) {
                        if (callback != null) {
                            if (mainThread()) {
                                callback.onFetchFail(-1, "adList == null");
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFetchFail(-1, "adList == null");
                                    }
                                });
                            }
                        }
                        return;
                    }
                    // Only the first ad is wrapped, together with adPosItem, so the wrapper keeps
                    // the position it was fetched for.
                    final KsDrawAd ad = adList.get(0);
                    final KSDrawFeedAd ksDrawFeedAd = new KSDrawFeedAd(ad, adPosItem);
                    // Success takes the same mainThread()/mHandler route as the failure paths
                    // above.
                    if (mainThread()) {
                        callback.onFetchSucc(ksDrawFeedAd);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetchSucc(ksDrawFeedAd);
                            }
                        });
                    }
                }
            });
        } catch (Throwable e) {
            // Besides printing the stack trace, the error is passed to m.commonExceptionEvent, and
            // a fixed failure message goes to the callback through the same thread check.
            e.printStackTrace();
            m.commonExceptionEvent("ksad_fetchDrawFeedAd", e.getMessage());
            if (callback != null) {
                if (mainThread()) {
                    callback.onFetchFail(-1, "ksad_fetchDrawFeedAd 异常");
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFetchFail(-1, "ksad_fetchDrawFeedAd 异常");
                        }
                    });
                }
            }
        }
    }

    /**
     * Loads a full-screen video ad and shows it immediately on load. Events are reported through
     * callback directly on the thread the SDK listener uses, with no mainThread() check.
     */
    @Override
    public void fetchFullScreenVideoAd(Activity activity, final AdConfigModel.AdPosItem adPosItem, final com.welvodor.breader.commonlib.a.c0.m callback) {
        try {
            if ((adPosItem == null || TextUtils.isEmpty(adPosItem.adCodeId)) && callback != null) {
                // The failure message echoes the guard condition, and the callback is invoked only
                // if non-null.
                callback.onFailed(-1, "adPosItem == null || TextUtils.isEmpty(adPosItem.adCodeId", adPosItem);
                return;
            }
            KsScene ksScene = new KsScene.Builder(Long.valueOf(adPosItem.adCodeId)).build();
            KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
            if (mLoadManager == null) {
                callback.onFailed(-1, "loadManager == null", adPosItem);
                return;
            }

            // The wrapper is created and passed to onCreate before the load starts, so the caller
            // holds it while loading. Its SDK ad is filled in later by setKSFullScreenVideoAd.
            final KSFullScreenVideoAd shauFullVideoAd = new KSFullScreenVideoAd(adPosItem);
            if (callback != null) {
                callback.onCreate(shauFullVideoAd);
            }
            // Load results arrive asynchronously through the listener below, after this method has
            // returned.
            mLoadManager.loadFullScreenVideoAd(ksScene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onFailed(code, msg, adPosItem);
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                    // An empty or null list is reported as failure code -1, and nothing is shown.
                    if (adList == null || adList.size() == 0) {
                        if (callback != null) {
                            callback.onFailed(-1, "list == null || list.size() == 0", adPosItem);
                        }
                        return;
                    }
                    KsFullScreenVideoAd ksFullScreenVideoAd = adList.get(0);
                    // Attaching the loaded ad to the wrapper created earlier lets the caller's
                    // onCreate reference reach the real ad.
                    shauFullVideoAd.setKSFullScreenVideoAd(ksFullScreenVideoAd);
                    // Play start maps to onShow, end to onPlayCompletion, page dismissal to
                    // onClose, and click to onClick. Skipping produces no callback at all.
                    ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (callback != null) {
                                callback.onClick();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            if (callback != null) {
                                callback.onClose();
                            }
                        }

                        // The second integer becomes the failure message text, e.g.
                        // onVideoPlayError(1, 2) gives onFailed(1, "2", adPosItem).
                        @Override
                        public void onVideoPlayError(int p0, int p1) {
                            if (callback != null) {
                                callback.onFailed(p0, String.valueOf(p1), adPosItem);
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            if (callback != null) {
                                callback.onPlayCompletion();
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            if (callback != null) {
                                callback.onShow();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    // Portrait playback is requested; the same config is built in the reward path.
                    KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                            .showLandscape(false)
                            .build();
                    // Showing happens inside the load listener, so a successful fetch always
                    // displays the ad on the activity passed to this method.
                    ksFullScreenVideoAd.showFullScreenVideoAd(activity, playConfig);
                }

                @Override
                public void onRequestResult(int i) {

                }
            });

        } catch (Throwable e) {
            // Unlike the draw and native paths, this catch does not call m.commonExceptionEvent;
            // it only prints the trace and reports a fixed message.
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed(-1, "ksad_fetchFullScreenVideoAd 异常", adPosItem);
            }
        }
    }

    /**
     * Loads and immediately shows a reward video ad, mapping SDK events onto callback. Completion
     * is reported at most once per load, whether it is triggered by reward verification or by the
     * end of playback.
     */
    @Override
    public void fetchRewardVideoAd(Activity activity, final AdConfigModel.AdPosItem adPosItem, final com.welvodor.breader.commonlib.a.c0.m callback) {
        try {
            if ((adPosItem == null || TextUtils.isEmpty(adPosItem.adCodeId)) && callback != null) {
                // The message here is just the method name rather than the failed condition.
                callback.onFailed(-1, "fetchRewardVideoAd", adPosItem);
                return;
            }
            KsScene ksScene = new KsScene.Builder(Long.valueOf(adPosItem.adCodeId)).build();
            KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
            if (mLoadManager == null) {
                callback.onFailed(-1, "loadManager == null", adPosItem);
                return;
            }
            // As in the full-screen path, the wrapper is handed out through onCreate before the ad
            // exists and is filled in once the load succeeds.
            final KSRewardVideoAd shouRewardAd = new KSRewardVideoAd(adPosItem);
            if (callback != null) {
                callback.onCreate(shouRewardAd);
            }
            mLoadManager.loadRewardVideoAd(ksScene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onFailed(code, msg, adPosItem);
                    }
                }

                @Override
                public void onRequestResult(int i) {

                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                    if (adList == null || adList.size() == 0) {
                        if (callback != null) {
                            callback.onFailed(-1, "list == null || list.size() == 0", adPosItem);
                        }
                        return;
                    }
                    KsRewardVideoAd rewardVideoAd = adList.get(0);
                    // The ad is attached to the wrapper before the enable check, so the wrapper
                    // holds the SDK ad even when the fetch is then reported as failed.
                    shouRewardAd.setKsRewardVideoAd(rewardVideoAd);

                    // A disabled ad is reported as a failure and is not shown.
                    if (!rewardVideoAd.isAdEnable()) {
                        if (callback != null) {
                            callback.onFailed(-1, "adEnable:false", adPosItem);
                        }
                        return;
                    }
                    // A one-element array serves as a mutable flag, because the anonymous listener
                    // can only capture effectively final locals. Each load gets its own flag, so
                    // completion state never leaks between fetches.
                    final boolean[] completionSent = {false};
                    rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (callback != null) {
                                callback.onClick();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            if (callback != null) {
                                callback.onClose();
                            }
                        }

                        @Override
                        public void onVideoPlayError(int errorCode, int errorPageCode) {
                            if (callback != null) {
                                callback.onFailed(errorCode, String.valueOf(errorPageCode), adPosItem);
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            // Whichever of end-of-play or reward verification arrives first sets
                            // the flag; the later one is dropped.
                            if (callback != null && !completionSent[0]) {
                                completionSent[0] = true;
                                callback.onPlayCompletion();
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            if (callback != null) {
                                callback.onShow();
                            }
                        }

                        // Reward verification and the end of playback both may call onPlayCompletion,
                        // but the caller receives it only once for one showing.
                        @Override
                        public void onRewardVerify() {
                            if (callback != null && !completionSent[0]) {
                                completionSent[0] = true;
                                callback.onPlayCompletion();
                            }
                        }

                        @Override
                        public void onVideoSkipToEnd(long last) {

                        }
                    });
                    KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                            .showLandscape(false)
                            .build();
                    // The ad is shown from inside the load listener on the activity captured from
                    // the method arguments.
                    rewardVideoAd.showRewardVideoAd(activity, playConfig);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed(-1, "ksad_fetchRewardVideoAd 异常", adPosItem);
            }
        }
    }

    /**
     * Loads one native ad and delivers it wrapped in a KSNativeAd. There is no adPosItem guard, so
     * a null item or a non-numeric id throws inside the try and is reported from the catch.
     */
    @Override
    public void fetchNativeAd(Context context, final AdConfigModel.AdPosItem adPosItem, final g callback) {
        try {
            // adNum(1) requests a single ad; only index 0 is used below.
            KsScene ksScene = new KsScene.Builder(Long.valueOf(adPosItem.adCodeId)).adNum(1).build();
            KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
            if (mLoadManager == null) {
                if (callback != null) {
                    callback.onFetchFail(-1, "loadManager == null ", adPosItem);
                }
                return;
            }
            mLoadManager.loadNativeAd(ksScene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(final int code, final String msg) {
                    if (callback != null) {
                        if (mainThread()) {
                            callback.onFetchFail(code, msg, adPosItem);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchFail(code, msg, adPosItem);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                    // isEmpty here plays the same role as size() == 0 in the other paths.
                    if (adList == null || adList.isEmpty()) {
                        if (callback != null) {
                            if (mainThread()) {
                                callback.onFetchFail(-1, "adList == null", adPosItem);
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFetchFail(-1, "adList == null", adPosItem);
                                    }
                                });
                            }
                        }
                        return;
                    }
                    final KsNativeAd ksNativeAd = adList.get(0);
                    // The wrapper keeps both the SDK ad and the position item it was fetched for.
                    final KSNativeAd nativeAd = new KSNativeAd(ksNativeAd, adPosItem);
                    // Success is null-checked and thread-routed the same way as the failure paths.
                    if (callback != null) {
                        if (mainThread()) {
                            callback.onFetchSucc(nativeAd);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchSucc(nativeAd);
                                }
                            });
                        }
                    }
                }
            });
        } catch (Throwable e) {
            // The exception is passed to m.commonExceptionEvent, and the failure is delivered
            // inline or through mHandler depending on mainThread().
            e.printStackTrace();
            m.commonExceptionEvent("ksad_fetchNativeAd 异常", e.getMessage());
            if (mainThread()) {
                callback.onFetchFail(-1, "ksad_fetchNativeAd 异常", adPosItem);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetchFail(-1, "ksad_fetchNativeAd 异常", adPosItem);
                    }
                });
            }
        }
    }

    /**
     * Empty body: this class returns no native express ad, and the callback is never invoked.
     */
    @Override
    public void fetchNativeExpressAd(Context context, AdConfigModel.AdPosItem adPosItem, e_2 callback) {

    }

    /**
     * Empty body: the callback is never invoked from here.
     */
    @Override
    public void fetchSplashNativeAd(Activity context, AdConfigModel.AdPosItem adPosItem, h callback) {

    }

    /**
     * Always returns null; neither splashLoadOutTime nor listener is used.
     */
    @Override
    public Fragment getFragment(long splashLoadOutTime, u listener) {

        return null;
    }

    /**
     * Nothing is released on app exit.
     */
    @Override
    public void onAppExit() {

    }

    /**
     * Empty body: no banner is attached and the callback is not invoked.
     */
    @Override
    public void attachBannerView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup viewGroup, c_2 callback) {

    }

    /**
     * Empty body: the native template callback is never invoked.
     */
    @Override
    public void attachNativeTemplateAd(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup viewGroup, i callback) {

    }

    /**
     * Only the FragmentActivity overload with a container id shows a splash. This ViewGroup-based
     * variant does nothing.
     */
    @Override
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup viewGroup, ViewGroup bkFrontLayout, String orientation, k splashAdCallback) {

    }

    /**
     * Empty body: neither the container nor splashAdCallback is used.
     */
    @Override
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, String orientation, j splashAdCallback) {

    }
}

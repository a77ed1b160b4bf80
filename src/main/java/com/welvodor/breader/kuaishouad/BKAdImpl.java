/*
 * Connects the app's ad layer to the KsAdSDK library. init starts the SDK with an app id. Each
 * loading method turns the AdConfigModel.AdPosItem's adCodeId, or a given position id, into a
 * KsScene, asks KsAdSDK's load manager for ads, and translates the SDK callbacks into calls on the
 * app's listener. Native and draw-feed results are wrapped in KSNativeAd and KSDrawFeedAd and
 * handed back through mainThread() and mHandler. Reward and full-screen video ads are shown as
 * soon as they load, and the splash ad is placed as a fragment into a container. Several overrides
 * have empty bodies and take no action for this SDK.
 */
package com.welvodor.breader.kuaishouad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.welvodor.breader.commonlib.a.c0.e_2;
import com.welvodor.breader.commonlib.a.c0.g;
import com.welvodor.breader.commonlib.a.c0.i;
import com.welvodor.breader.commonlib.a.c0.j;
import com.welvodor.breader.commonlib.a.c0.k;
import com.welvodor.breader.commonlib.a.c0.m;
import com.welvodor.breader.commonlib.a.r;
import com.welvodor.breader.commonlib.a.s;
import com.welvodor.breader.commonlib.a.u;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.h;

import java.util.List;

/**
 * Adapter that the rest of the app reaches through the r interface and the s base class; the base
 * class supplies mainThread() and mHandler, which the fetch callbacks use.
 */
@Keep
public class BKAdImpl extends s implements r {
    /**
     * Returns true only when the SDK init call finished without throwing. An empty or null app id
     * returns false before the SDK is touched.
     */
    @Override
    public boolean init(final Context application, final String adAppId) {
        try {
            if (TextUtils.isEmpty(adAppId)) {
                return false;
            }
            // Any exception thrown while building the config or starting the SDK is caught below
            // and turned into false, so callers see a boolean rather than a crash.
            KsAdSDK.init(application, new SdkConfig.Builder()
                    .appId(adAppId)
                    .showNotification(true)
                    .debug(true)
                    .build());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Requests a single native ad. The adCodeId string is parsed with Long.valueOf, so it must
     * hold a decimal number; for example "7001" becomes the scene id 7001L.
     */
    @Override
    public void fetchNativeAd(Context context, final AdConfigModel.AdPosItem adPosItem, final g nativeVideoRequestListener) {
        KsScene scene = new KsScene.Builder(Long.valueOf(adPosItem.adCodeId)).adNum(1).build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // With no load manager, the failure is reported at once with code -1 on the caller's
        // thread, and nothing is loaded.
        if (loadManager == null) {
            if (nativeVideoRequestListener != null) {
                nativeVideoRequestListener.onFetchFail(-1, "loadManager == null ", adPosItem);
            }
            return;
        }
        loadManager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(final int code, final String msg) {
                if (nativeVideoRequestListener != null) {
                    // The SDK may call back on any thread. When mainThread() is false, the
                    // listener call is posted to mHandler instead of being made here, and each
                    // callback path below follows the same rule.
                    if (mainThread()) {
                        nativeVideoRequestListener.onFetchFail(code, msg, adPosItem);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                nativeVideoRequestListener.onFetchFail(code, msg, adPosItem);
                            }
                        });
                    }
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                // A null or empty list counts as a failure with code -1, which keeps the later
                // list.get(0) from running on nothing.
                if (list == null || list.isEmpty()) {
                    if (nativeVideoRequestListener != null) {
                        if (mainThread()) {
                            nativeVideoRequestListener.onFetchFail(-1, "adList == null", adPosItem);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    nativeVideoRequestListener.onFetchFail(-1, "adList == null", adPosItem);
                                }
                            });
                        }
                    }
                    return;
                }
                // Only the first ad is used, which matches the adNum(1) request above. It is
                // wrapped together with the position item so the caller gets both.
                KsNativeAd ksNativeAd = list.get(0);
                final KSNativeAd videoAd = new KSNativeAd(ksNativeAd, adPosItem);
                if (nativeVideoRequestListener != null) {
                    if (mainThread()) {
                        nativeVideoRequestListener.onFetchSucc(videoAd);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                nativeVideoRequestListener.onFetchSucc(videoAd);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Has an empty body, so the listener is never called for this SDK.
     */
    @Override
    public void fetchNativeExpressAd(Context context, AdConfigModel.AdPosItem adPosItem, e_2 nativeExpressRequestListener) {
    }

    /**
     * Builds a content page for posId and returns its fragment. Any exception inside the block
     * makes the method return null, so callers must handle a null fragment. Of the SDK's page and
     * video events, only four are forwarded to contentPageListener.
     */
    @Override
    public Fragment getFragment(long posId, final u contentPageListener) {
        try {
            KsScene scene = new KsScene.Builder(posId)
                    .build();
            KsContentPage ksContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
            ksContentPage.setPageListener(new KsContentPage.PageListener() {

                @Override
                public void onPageEnter(KsContentPage.ContentItem contentItem) {
                }

                @Override
                public void onPageLeave(KsContentPage.ContentItem contentItem) {
                }

                @Override
                public void onPagePause(KsContentPage.ContentItem contentItem) {
                    // Only the pause event of the page listener is forwarded; enter, leave and
                    // resume are dropped.
                    contentPageListener.onPagePause();
                }

                @Override
                public void onPageResume(KsContentPage.ContentItem contentItem) {
                }
            });
            ksContentPage.setVideoListener(new KsContentPage.VideoListener() {
                @Override
                public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {

                }

                @Override
                public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {

                }

                // Video pause, resume and start are forwarded; completion and play errors are
                // dropped.
                @Override
                public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                    contentPageListener.onVideoPlayPaused();
                }

                @Override
                public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                    contentPageListener.onVideoPlayResume();
                }

                @Override
                public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                    // The SDK's start event is reported as onVideoPlay.
                    contentPageListener.onVideoPlay();
                }
            });
            // The fragment is returned without being attached, so the caller must add it to a
            // layout itself.
            return ksContentPage.getFragment();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The order is: validate the item, create the wrapper and hand it to onCreate, then load. When
     * the ad arrives, it is stored in the wrapper, checked with isAdEnable, wired to the listener
     * and shown immediately, so there is no separate show step.
     */
    @Override
    public void fetchRewardVideoAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final m splashRequestListener) {
        // A missing item or empty adCodeId is reported with code -1, and the method stops before
        // Long.valueOf runs.
        if ((adPosItem == null || TextUtils.isEmpty(adPosItem.adCodeId)) && splashRequestListener != null) {
            splashRequestListener.onFailed(-1, "fetchRewardVideoAd", adPosItem);
            return;
        }
        KsScene scene = new KsScene.Builder(Long.valueOf(adPosItem.adCodeId)).build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            splashRequestListener.onFailed(-1, "loadManager == null", adPosItem);
            return;
        }


        // The wrapper exists before any ad is loaded, and onCreate gives it to the caller at that
        // point. Its SDK ad is only set later in onRewardVideoAdLoad, so until then the caller
        // holds an empty wrapper.
        final KSRewardVideoAd rdVideoAd = new KSRewardVideoAd(adPosItem);

        if (splashRequestListener != null) {
            splashRequestListener.onCreate(rdVideoAd);
        }

        loadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (splashRequestListener != null) {
                    splashRequestListener.onFailed(code, msg, adPosItem);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                if (list == null || list.size() == 0) {
                    if (splashRequestListener != null) {
                        splashRequestListener.onFailed(-1, "list == null || list.size() == 0", adPosItem);
                    }
                    return;
                }

                KsRewardVideoAd rewardVideoAd = list.get(0);
                // The SDK ad is stored in the wrapper before the enable check, so a disabled ad
                // still ends up inside the wrapper the caller holds, even though it is reported as
                // a failure.
                rdVideoAd.setKsRewardVideoAd(rewardVideoAd);

                // A loaded ad that reports itself as not enabled is treated as a failure with code
                // -1 and is never shown.
                if (!rewardVideoAd.isAdEnable()) {
                    if (splashRequestListener != null) {
                        splashRequestListener.onFailed(-1, "adEnable:false", adPosItem);
                    }
                    return;
                }

                // A one-element array lets the anonymous listener flip a flag that a captured
                // local could not change. The flag is new for each load, so each ad gets its own
                // completion report.
                final boolean[] completionSent = {false};
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                        if (splashRequestListener != null) {
                            splashRequestListener.onClick();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        if (splashRequestListener != null) {
                            splashRequestListener.onClose();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int err, int errCode) {
                        if (splashRequestListener != null) {
                            // The first SDK value becomes the failure code, and the second is
                            // turned into text and passed as the message.
                            splashRequestListener.onFailed(err, String.valueOf(errCode), adPosItem);
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        if (splashRequestListener != null && !completionSent[0]) {
                            completionSent[0] = true;
                            splashRequestListener.onPlayCompletion();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        if (splashRequestListener != null) {
                            splashRequestListener.onShow();
                        }
                    }

                    // Both this and onVideoPlayEnd may report onPlayCompletion, but the listener
                    // receives it only once for one ad.
                    @Override
                    public void onRewardVerify() {
                        if (splashRequestListener != null && !completionSent[0]) {
                            completionSent[0] = true;
                            splashRequestListener.onPlayCompletion();
                        }
                    }
                });
                // Playback is set to portrait through showLandscape(false). The same settings are
                // used for the full-screen ad below.
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();

                // The ad plays in the activity passed to fetchRewardVideoAd, so that activity must
                // still be usable when the load callback arrives.
                rewardVideoAd.showRewardVideoAd(activity, config);
            }
        });
    }

    /**
     * Follows the same flow as fetchRewardVideoAd, but with no isAdEnable check and no once-only
     * guard. Here onPlayCompletion is sent every time the SDK reports the end of playback.
     */
    @Override
    public void fetchFullScreenVideoAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final m splashRequestListener) {
        if ((adPosItem == null || TextUtils.isEmpty(adPosItem.adCodeId)) && splashRequestListener != null) {
            splashRequestListener.onFailed(-1, "adPosItem == null || TextUtils.isEmpty(adPosItem.adCodeId", adPosItem);
            return;
        }
        KsScene scene = new KsScene.Builder(Long.valueOf(adPosItem.adCodeId))
                .build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            splashRequestListener.onFailed(-1, "loadManager == null", adPosItem);
            return;
        }
        // As with the reward ad, the wrapper reaches the caller through onCreate before loading
        // starts. It receives its SDK ad only in onFullScreenVideoAdLoad.
        final KSFullScreenVideoAd fullVideoAd = new KSFullScreenVideoAd(adPosItem);
        if (splashRequestListener != null) {
            splashRequestListener.onCreate(fullVideoAd);
        }
        loadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (splashRequestListener != null) {
                    splashRequestListener.onFailed(code, msg, adPosItem);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                // A null or empty list is a failure with code -1 and ends the load.
                if (list == null || list.size() == 0) {
                    if (splashRequestListener != null) {
                        splashRequestListener.onFailed(-1, "list == null || list.size() == 0", adPosItem);
                    }
                    return;
                }
                KsFullScreenVideoAd ksFullScreenVideoAd = list.get(0);
                fullVideoAd.setKSFullScreenVideoAd(ksFullScreenVideoAd);
                ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (splashRequestListener != null) {
                            splashRequestListener.onClick();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        if (splashRequestListener != null) {
                            splashRequestListener.onClose();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int err, int errCode) {
                        if (splashRequestListener != null) {
                            splashRequestListener.onFailed(err, String.valueOf(errCode), adPosItem);
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        if (splashRequestListener != null) {
                            splashRequestListener.onPlayCompletion();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        if (splashRequestListener != null) {
                            splashRequestListener.onShow();
                        }
                    }

                    // Skipping is not forwarded, so the listener receives nothing at the moment
                    // the user skips.
                    @Override
                    public void onSkippedVideo() {
                    }
                });

                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();
                ksFullScreenVideoAd.showFullScreenVideoAd(activity, config);
            }
        });

    }

    /**
     * Has an empty body; this overload starts no splash load.
     */
    @Override
    public void attachSplashView(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final ViewGroup container, final ViewGroup mainViewRoot,
                                 final String fetchMode, final k splashAdapterListener) {
    }

    /**
     * Has an empty body; this overload starts no splash load.
     */
    @Override
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container,
                                 String fetchMode, j splashAdapterListener) {
    }

    /**
     * Loads a splash ad and shows it as a fragment inside the view with id containerId in the
     * given activity. Failures reach the listener as text only, together with the item. Like the
     * other loaders, it parses adCodeId with Long.valueOf.
     */
    @Override
    public void attachSplashView(final FragmentActivity activity, final AdConfigModel.AdPosItem item, final int containerId,
                                 final String fetchMode, final j splashAdapterListener) {
        KsScene scene = new KsScene.Builder(Long.valueOf(item.adCodeId)).build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            if (splashAdapterListener != null) {
                splashAdapterListener.onAdFail("loadManager == null", item);
            }
            return;
        }
        loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (splashAdapterListener != null) {
                    // The error code and message are joined into one string; for example, code 5
                    // with message "timeout" becomes "5,timeout".
                    splashAdapterListener.onAdFail(code + "," + msg, item);
                }
            }

            @Override
            public void onRequestResult(int code) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                // A successful callback with no ad is turned into a failure, so the fragment code
                // below only runs with a real ad.
                if (ksSplashScreenAd == null) {
                    if (splashAdapterListener != null) {
                        splashAdapterListener.onAdFail("ksSplashScreenAd == null", item);
                    }
                    return;
                }
                // The fragment is built with the interaction listener already set. The transaction
                // then replaces whatever is in containerId, and commitAllowingStateLoss lets it go
                // through even after the activity's state has been saved, at the price that the
                // change may not survive a state restore.
                Fragment fragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    // 广告点击
                    @Override
                    public void onAdClicked() {
                        if (splashAdapterListener != null) {
                            splashAdapterListener.onAdClick();
                        }
                    }

                    // 播放结束
                    @Override
                    public void onAdShowEnd() {
                        // The end of the ad and a skip both map to onAdClose, so the listener
                        // cannot tell them apart.
                        if (splashAdapterListener != null) {
                            splashAdapterListener.onAdClose();
                        }
                    }

                    // 错误
                    @Override
                    public void onAdShowError(int code, String msg) {
                        if (splashAdapterListener != null) {
                            splashAdapterListener.onAdFail(code + "," + msg, item);
                        }
                    }

                    // 开始播放
                    @Override
                    public void onAdShowStart() {
                        if (splashAdapterListener != null) {
                            splashAdapterListener.onAdShow();
                        }
                    }

                    // 广告跳过
                    @Override
                    public void onSkippedAd() {
                        if (splashAdapterListener != null) {
                            splashAdapterListener.onAdClose();
                        }
                    }
                });
                // 把fragment添加到界面上
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(containerId, fragment)
                        .commitAllowingStateLoss();
            }
        });
    }

    /**
     * Has an empty body; the listener is never called.
     */
    @Override
    public void fetchSplashNativeAd(Activity activity, AdConfigModel.AdPosItem adPosItem, h listener) {
    }

    /**
     * Follows the same flow as fetchNativeAd, but each result wraps a draw ad in KSDrawFeedAd, and
     * its failure callbacks carry only a code and message, without the item.
     */
    @Override
    public void fetchDrawFeedAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final com.welvodor.breader.commonlib.a.c0.d_2 requestListener) {
        // A missing item or empty adCodeId is reported with code -1 before any parsing.
        if ((adPosItem == null || TextUtils.isEmpty(adPosItem.adCodeId)) && requestListener != null) {
            requestListener.onFetchFail(-1, "adPosItem == null");
            return;
        }
        KsScene scene = new KsScene.Builder(Long.valueOf(adPosItem.adCodeId))
                .adNum(1) // 请求广告数量为1
                .build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            if (requestListener != null) {
                requestListener.onFetchFail(-1, "loadManager == null");
            }
            return;
        }
        loadManager.loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(final int code, final String msg) {
                if (requestListener != null) {
                    if (mainThread()) {
                        requestListener.onFetchFail(code, msg);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                requestListener.onFetchFail(code, msg);
                            }
                        });
                    }
                }
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                // A null or empty list is reported as code -1. Like every callback in this
                // listener, the report is posted through mHandler when mainThread() is false.
                if (list == null || list.size() == 0) {
                    if (requestListener != null) {
                        if (mainThread()) {
                            requestListener.onFetchFail(-1, "adList == null");
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    requestListener.onFetchFail(-1, "adList == null");
                                }
                            });
                        }
                    }
                    return;
                }
                // Only the first draw ad is used, matching the adNum(1) request.
                KsDrawAd ksDrawAd = list.get(0);
                final KSDrawFeedAd videoAd = new KSDrawFeedAd(ksDrawAd, adPosItem);
                if (requestListener != null) {
                    if (mainThread()) {
                        requestListener.onFetchSucc(videoAd);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                requestListener.onFetchSucc(videoAd);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Has an empty body; no banner is loaded and the listener is never called.
     */
    @Override
    public void attachBannerView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, com.welvodor.breader.commonlib.a.c0.c_2 requestListener) {
    }

    /**
     * Has an empty body; no template ad is loaded and the listener is never called.
     */
    @Override
    public void attachNativeTemplateAd(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, i requestListener) {
    }

    /**
     * Has an empty body; nothing is released when the app exits.
     */
    @Override
    public void onAppExit() {
    }
}

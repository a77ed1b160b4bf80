/*
 * Adapts the TTAdSdk ad library to the app's own ad interfaces: each attach or fetch method builds
 * an AdSlot from the AdPosItem's code id and sizes, asks a TTAdNative to load, and turns the SDK's
 * listener events into calls on the app's callback types. Most fetch paths route their callbacks
 * through a main-looper Handler when mainThread() is false. Reward and full-screen videos hand the
 * caller their wrapper through onCreate before loading, and attach the SDK ad to it when the load
 * succeeds. Reward videos also share one watchdog: a show arms a one-minute timer, and show, load
 * error, close, video error or reward verification disarm it. If the timer fires, it closes the
 * top reward video activity and reports a failure. init configures and starts the SDK with an app
 * id.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bytedance.sdk.openadsdk.activity.base.TTRewardVideoActivity;
import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.CommonUtils;
import com.welvodor.breader.commonlib.a.c0.e_2;
import com.welvodor.breader.commonlib.a.c0.g;
import com.welvodor.breader.commonlib.a.c0.i;
import com.welvodor.breader.commonlib.a.c0.j;
import com.welvodor.breader.commonlib.a.c0.k;
import com.welvodor.breader.commonlib.a.c0.m;
import com.welvodor.breader.commonlib.a.c_2;
import com.welvodor.breader.commonlib.a.r;
import com.welvodor.breader.commonlib.a.s;
import com.welvodor.breader.commonlib.a.u;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.h;

import java.util.List;
import java.util.Stack;

@Keep
public class BKAdImpl extends s implements r {
    /**
     * Bound explicitly to the main looper, so the Handler works even when this object is built off
     * the main thread; it carries both the main-thread callback posts and the reward video
     * watchdog.
     */
    private Handler mHandler;
    /**
     * A single watchdog instance is shared by every reward video fetched through this object, so
     * arming it for a new ad replaces the callback of any earlier one.
     */
    private RewardVideoWatchDogRunnable mRewardVideoWatchDogRunnable;

    public BKAdImpl() {
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mRewardVideoWatchDogRunnable = new RewardVideoWatchDogRunnable();
    }

    /**
     * Arms a 60000 ms (one minute) timeout after a reward video show call. If no disarming event
     * arrives first, run() fires on the main thread. Arming again while already armed queues a
     * second post of the same runnable.
     */
    private void startWatchDog(m callback) {
        this.mRewardVideoWatchDogRunnable.setCallback(callback);
        this.mHandler.postDelayed(this.mRewardVideoWatchDogRunnable, 60000);
    }

    /**
     * removeCallbacks drops every pending post of the shared runnable, so one stop cancels all
     * armed timeouts, including those armed by another ad. Clearing the callback means any run
     * that still happens reports no failure.
     */
    private void stopWatchDog() {
        this.mRewardVideoWatchDogRunnable.setCallback(null);
        this.mHandler.removeCallbacks(this.mRewardVideoWatchDogRunnable);
    }


    /**
     * Loads a splash ad and adds its view to adContainer as soon as it arrives; the slot's code id
     * is taken from adPosItem.adCodeId.
     */
    @Override
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup adContainer, final String ad_code_id, final j listener) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        // The requested size is the screen size capped at 1080x1920. For example, a 1440x3200
        // screen asks for 1080x1920, and a 720x1280 screen asks for 720x1280.
        int width = Math.min(1080, CommonUtils.getScreenWidth());
        int height = Math.min(1920, CommonUtils.getScreenHeight());

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosItem.adCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();

        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                // Only the SDK's numeric error code is passed on, converted to a string; the
                // message s is dropped.
                if (listener != null) {
                    listener.onAdFail(String.valueOf(i), adPosItem);
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad reaches the listener as onAdClose, the same signal as skip, time-over
                // and load timeout, rather than as onAdFail.
                if (ttSplashAd == null) {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                    return;
                }

                // The splash view goes into the container before the interaction listener is set,
                // so adContainer must be non-null here.
                View view = ttSplashAd.getSplashView();
                adContainer.addView(view);

                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                });
            }

            @Override
            public void onTimeout() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }

    @Override
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup frameLayout, ViewGroup adContainer, String ad_code_id, k mFactor) {
    }

    /**
     * Delegates the container-id variant to r's default implementation.
     */
    @Override
    public void attachSplashView(FragmentActivity activity, AdConfigModel.AdPosItem adPosItem, int containerId, String ad_code_id, j listener) {
        r.super.attachSplashView(activity, adPosItem, containerId, ad_code_id, listener);
    }

    /**
     * Loads a single banner sized to the full screen width and adds it to attachContainer. A load
     * error, a null ad and a null view each lead to onAdFailed.
     */
    @Override
    public void attachBannerView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup attachContainer, final com.welvodor.breader.commonlib.a.c0.c_2 callback) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        int width = CommonUtils.getScreenWidth();
        // The height is 3/20 of the screen width, a 20:3 strip. For example, 1080 px wide gives
        // 1080 / 20 * 3 = 162 px, and 1081 px gives 162.15, which is truncated to 162.
        int height = (int) (((float) CommonUtils.getScreenWidth() / 20) * 3);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosItem.adCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();
        adNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ttBannerAd) {
                if (ttBannerAd == null) {
                    if (callback != null) {
                        callback.onAdFailed();
                    }
                    return;
                }
                View bannerView = ttBannerAd.getBannerView();
                if (bannerView == null) {
                    if (callback != null) {
                        callback.onAdFailed();
                    }
                    return;
                }
                ttBannerAd.setSlideIntervalTime(30 * 1000);//设置轮播间隔 ms,不调用则不进行轮播展示
                // The layout size is the same width and height requested from the SDK, so the
                // banner spans the container's full screen width.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                attachContainer.addView(bannerView, params);
                ttBannerAd.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (callback != null) {
                            callback.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads feed ads and wraps each non-null one in its own CsjNativeAd, with one onFetchSucc per
     * ad. A non-empty list holding only null entries produces no callback at all.
     */
    @Override
    public void fetchNativeAd(Context activity, AdConfigModel.AdPosItem adPosItem, final g callback) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // An adCount of 0, 1 or any negative value requests exactly one ad; only values above 1
        // are passed through.
        int adCount = 1;
        if (adPosItem.adCount > 1) {
            adCount = adPosItem.adCount;
        }
        // The image size is fixed at 640x320, whatever the screen size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosItem.adCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(adCount)
                .build();

        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(final int i, final String s) {
                if (callback != null) {
                    // When mainThread() is true the callback runs directly; otherwise it is posted
                    // to mHandler so that it runs on the main looper.
                    if (mainThread()) {
                        callback.onFetchFail(i, s, adPosItem);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetchFail(i, s, adPosItem);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFeedAdLoad(final List<TTFeedAd> list) {
                // A null list and an empty list both report -1 with "adList = null".
                if (list == null || list.isEmpty()) {
                    if (callback != null) {
                        if (mainThread()) {
                            callback.onFetchFail(-1, "adList = null", adPosItem);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchFail(-1, "adList = null", adPosItem);
                                }
                            });
                        }
                    }
                } else {
                    // Each ad gets its own post, and posts on one Handler run in order, so callers
                    // see the ads in list order; off the main thread, the wrapper is only built
                    // inside the posted runnable.
                    for (final TTFeedAd ad : list) {
                        if (ad != null) {
                            if (callback != null) {
                                if (mainThread()) {
                                    callback.onFetchSucc(new CsjNativeAd(ad, adPosItem));
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onFetchSucc(new CsjNativeAd(ad, adPosItem));
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * The caller receives the CsjRewardVideoAd wrapper through onCreate before the load starts;
     * the SDK ad is attached to it later, in onRewardVideoAdLoad, so the wrapper exists before it
     * holds an SDK ad.
     */
    @Override
    public void fetchRewardVideoAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final m callback) {
        // Unlike the other slots, this one turns deep links off and requests screen-size images in
        // portrait.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosItem.adCodeId)
                .setSupportDeepLink(false)
                .setAdCount(1)
                .setImageAcceptedSize(CommonUtils.getScreenWidth(), CommonUtils.getScreenHeight())
                .setUserID("")//用户id,必传参数
                .setOrientation(1)//设置期望视频播放的方向，1 为竖屏
                .setMediaExtra("")//用户透传的信息，可不传
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(CommonApp.globalContext);

        // The anonymous subclass arms the watchdog on each show call before delegating, so a show
        // that never reaches onAdShow, close, error or verification times out after one minute.
        final CsjRewardVideoAd csjRewardVideoAd = new CsjRewardVideoAd(adPosItem) {
            @Override
            public void show(Activity activity) {
                startWatchDog(callback);
                super.show(activity);
            }
        };
        if (callback != null) {
            callback.onCreate(csjRewardVideoAd);
        }

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A load failure also disarms any watchdog armed by an earlier show of an ad from
                // this object.
                if (callback != null) {
                    callback.onFailed(i, s, adPosItem);
                }
                stopWatchDog();
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ttRewardVideoAd) {
                // Attaches the loaded SDK ad to the wrapper already handed out through onCreate.
                csjRewardVideoAd.setTTRewardVideoAd(ttRewardVideoAd);
                // Interaction type 4 marks the ad as an app ad; the same test later picks "app" or
                // "landing" for the stat parameter.
                if (ttRewardVideoAd.getInteractionType() == 4) {
                    callback.setIsAppAd();
                }
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Reaching onAdShow ends the timeout window, so the watchdog is stopped
                        // before exposure stats are recorded.
                        if (callback != null) {
                            callback.onShow();
                        }
                        stopWatchDog();
                        videoExposureStatistics(adPosItem, ttRewardVideoAd.getInteractionType() == 4);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // A click reports to the callback and records a click stat, but leaves the
                        // watchdog as it is.
                        if (callback != null) {
                            callback.onClick();
                        }
                        videoClickStatistics(adPosItem, ttRewardVideoAd.getInteractionType() == 4);
                    }

                    @Override
                    public void onAdClose() {
                        // Closing disarms the watchdog so that it cannot report a failure after
                        // the user has left the video.
                        if (callback != null) {
                            callback.onClose();
                        }
                        stopWatchDog();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error reports -1 with "onVideoError" through the same
                        // onFailed used for load errors, then disarms the watchdog.
                        if (callback != null) {
                            callback.onFailed(-1, "onVideoError", adPosItem);
                        }
                        stopWatchDog();
                    }

                    // Play completion is reported on a passed reward verification.
                    // onVideoComplete reports nothing for reward videos.
                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        // Only a passed verification (b true) reports completion; a failed one
                        // still disarms the watchdog, and the other arguments are ignored.
                        if (b && callback != null) {
                            callback.onPlayCompletion();
                        }
                        stopWatchDog();
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                // onLoad fires only after the interaction listener is installed, so a caller that
                // shows the ad straight from onLoad still receives every event.
                if (callback != null) {
                    callback.onLoad();
                }
            }

            @Override
            public void onRewardVideoCached() {
                if (callback != null) {
                    callback.onCached();
                }
            }
        });
    }


    /**
     * Loads a splash ad without showing it and hands it over wrapped in CsjSplashCacheAd, so the
     * caller can display it later. The error, null-ad and timeout paths all map to onFetchAdFail,
     * with no details.
     */
    @Override
    public void fetchSplashNativeAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final h hFetchSplashNativeAd) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        int width = Math.min(1080, CommonUtils.getScreenWidth());
        int height = Math.min(1920, CommonUtils.getScreenHeight());

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosItem.adCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();

        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                if (hFetchSplashNativeAd != null) {
                    hFetchSplashNativeAd.onFetchAdFail();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd == null) {
                    if (hFetchSplashNativeAd != null) {
                        hFetchSplashNativeAd.onFetchAdFail();
                    }
                    return;
                }

                // The wrapper keeps the loaded TTSplashAd together with its AdPosItem.
                final CsjSplashCacheAd csjSplashCacheAd = new CsjSplashCacheAd(ttSplashAd, adPosItem);
                hFetchSplashNativeAd.onFetchAdSuccess(csjSplashCacheAd);
            }

            @Override
            public void onTimeout() {
                if (hFetchSplashNativeAd != null) {
                    hFetchSplashNativeAd.onFetchAdFail();
                }
            }
        });
    }

    /**
     * Reports onAdFailed at once and loads nothing; the caller and adPosItem are not touched
     * otherwise.
     */
    @Override
    public void attachNativeTemplateAd(Activity activity, final AdConfigModel.AdPosItem adPosItem, ViewGroup attachContainer, final i callback) {
        if (callback != null) {
            callback.onAdFailed();
        }
    }

    /**
     * Loads one interaction express ad at the local size stored on adPosItem, and wraps the first
     * returned ad in CsjInteractionExpressNativeAd.
     */
    @Override
    public void fetchNativeExpressAd(Context activity, final AdConfigModel.AdPosItem adPosItem, final e_2 callback) {
        // A width or height of zero fails at once with -1, on the calling thread and before any
        // SDK call.
        if (adPosItem.localAdWidth == 0 || adPosItem.localAdHeight == 0) {
            callback.onFetchFail(-1, "未指定广告宽高");
            return;
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        // The local width and height go in as the express view size rather than as an image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosItem.adCodeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adPosItem.localAdWidth, adPosItem.localAdHeight)
                .setAdCount(1)
                .build();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(final int errorCode, final String errMsg) {
                if (callback != null) {
                    if (mainThread()) {
                        callback.onFetchFail(errorCode, errMsg);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetchFail(errorCode, errMsg);
                            }
                        });
                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                if (callback != null) {
                    if (mainThread()) {
                        // The empty-list check sits inside both branches, so it runs on whichever
                        // thread delivers the callback; a null list and an empty list both give
                        // -1.
                        if (ads == null || ads.size() == 0) {
                            callback.onFetchFail(-1, "填充失败");
                            return;
                        }
                        // Any ads after index 0 are ignored.
                        TTNativeExpressAd ad = ads.get(0);
                        callback.onFetchSuccess(new CsjInteractionExpressNativeAd(ad, adPosItem));
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ads == null || ads.size() == 0) {
                                    callback.onFetchFail(-1, "填充失败");
                                    return;
                                }
                                TTNativeExpressAd ad = ads.get(0);
                                callback.onFetchSuccess(new CsjInteractionExpressNativeAd(ad, adPosItem));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Follows the same shape as fetchNativeAd but for draw feed ads: no image size is set, one ad
     * is requested, the application-wide context is used, and failures carry no AdPosItem.
     */
    @Override
    public void fetchDrawFeedAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final com.welvodor.breader.commonlib.a.c0.d_2 callback) {
        TTAdNative adNative;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosItem.adCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        adNative = TTAdSdk.getAdManager().createAdNative(CommonApp.globalContext);
        adNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(final int i, final String s) {
                if (callback != null) {
                    if (mainThread()) {
                        callback.onFetchFail(i, s);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetchFail(i, s);
                            }
                        });
                    }
                }
            }

            @Override
            public void onDrawFeedAdLoad(final List<TTDrawFeedAd> list) {
                // Each non-null ad produces its own onFetchSucc, and a non-empty list holding only
                // null entries produces no callback.
                if (list != null && list.size() > 0) {
                    if (callback != null) {
                        for (final TTDrawFeedAd ad : list) {
                            if (ad != null) {
                                if (callback != null) {
                                    if (mainThread()) {
                                        final CsjDrawFeedAd csjDrawFeedAd = new CsjDrawFeedAd(ad, adPosItem);
                                        callback.onFetchSucc(csjDrawFeedAd);
                                    } else {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                final CsjDrawFeedAd csjDrawFeedAd = new CsjDrawFeedAd(ad, adPosItem);
                                                callback.onFetchSucc(csjDrawFeedAd);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A null list and an empty list both report -1 with "adList == null".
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
                }
            }
        });
    }

    /**
     * Records a click event for the four video positions 23, 24, 5 and 26, each under its own
     * event name; any other position only gets the InteractionType parameter set.
     */
    private void videoClickStatistics(AdConfigModel.AdPosItem adPosItem, boolean isApp) {
        if (adPosItem == null) {
            return;
        }
        // The parameter is written onto adPosItem before the position checks, so it stays set even
        // when no event is sent.
        adPosItem.putStatParam("InteractionType", isApp ? "app" : "landing");
        // These are separate ifs, but adPosLocal holds one value, so at most one event is sent per
        // call.
        if (adPosItem.adPosLocal == 23) {
            c_2.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_CLICK", adPosItem);
        }
        if (adPosItem.adPosLocal == 24) {
            c_2.adStatistics("AD_CHAPTER_END_VIDEO_CLICK", adPosItem);
        }
        if (adPosItem.adPosLocal == 5) {
            c_2.adStatistics("AD_BOOK_VIEW_VIDEO_CLICK", adPosItem);
        }
        if (adPosItem.adPosLocal == 26) {
            c_2.adStatistics("AD_NEW_CHAPTER_END_VIDEO_CLICK", adPosItem);
        }
    }

    /**
     * Mirrors videoClickStatistics with exposure event names, and is called from onAdShow for both
     * reward and full-screen videos.
     */
    private void videoExposureStatistics(AdConfigModel.AdPosItem adPosItem, boolean isApp) {
        if (adPosItem == null) {
            return;
        }
        adPosItem.putStatParam("InteractionType", isApp ? "app" : "landing");
        if (adPosItem.adPosLocal == 23) {
            c_2.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_EXPOSURE", adPosItem);
        }
        if (adPosItem.adPosLocal == 24) {
            c_2.adStatistics("AD_CHAPTER_END_VIDEO_EXPOSURE", adPosItem);
        }
        if (adPosItem.adPosLocal == 5) {
            c_2.adStatistics("AD_BOOK_VIEW_VIDEO_EXPOSURE", adPosItem);
        }
        if (adPosItem.adPosLocal == 26) {
            c_2.adStatistics("AD_NEW_CHAPTER_END_VIDEO_EXPOSURE", adPosItem);
        }
    }

    /**
     * Follows the same flow as fetchRewardVideoAd, but without the watchdog: the wrapper is handed
     * out through onCreate first, completion comes from onVideoComplete, and the image size is
     * fixed at 1080x1920.
     */
    @Override
    public void fetchFullScreenVideoAd(Activity activity, final AdConfigModel.AdPosItem adPosItem, final m callback) {
        TTAdNative adNative;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPosItem.adCodeId)//广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)//建议使用，实际宽高可不准确  高宽比建议9:16
                .setOrientation(1)//设置期望视频播放的方向，1 为竖屏
                .build();

        adNative = TTAdSdk.getAdManager().createAdNative(CommonApp.globalContext);

        final CsjFullScreenVideoAd fullScreenVideoAd = new CsjFullScreenVideoAd(adPosItem);
        if (callback != null) {
            callback.onCreate(fullScreenVideoAd);
        }


        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onFailed(i, s, adPosItem);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Attaches the loaded SDK ad to the wrapper already given to the caller, then sets
                // the app flag for interaction type 4.
                fullScreenVideoAd.setTTFullScreenVideoAd(ttFullScreenVideoAd);
                if (ttFullScreenVideoAd.getInteractionType() == 4) {
                    callback.setIsAppAd();
                }

                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (callback != null) {
                            callback.onShow();
                        }
                        videoExposureStatistics(adPosItem, ttFullScreenVideoAd.getInteractionType() == 4);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (callback != null) {
                            callback.onClick();
                        }
                        videoClickStatistics(adPosItem, ttFullScreenVideoAd.getInteractionType() == 4);
                    }

                    @Override
                    public void onAdClose() {
                        if (callback != null) {
                            callback.onClose();
                        }
                    }

                    // Unlike reward videos, full-screen completion is reported straight from
                    // onVideoComplete, with no verification step.
                    @Override
                    public void onVideoComplete() {
                        if (callback != null) {
                            callback.onPlayCompletion();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                // onLoad fires after the interaction listener is installed, so showing the ad
                // right from onLoad misses no event.
                if (callback != null) {
                    callback.onLoad();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                if (callback != null) {
                    callback.onCached();
                }
            }
        });
    }

    /**
     * Delegates to r's default implementation.
     */
    @Override
    public Fragment getFragment(long id, u fragmentContext) {
        return r.super.getFragment(id, fragmentContext);
    }

    /**
     * Builds the SDK config with the given app id and starts the SDK. Any Throwable, errors
     * included, is caught, printed and turned into false; true means init returned without
     * throwing.
     */
    @Override
    public boolean init(Context context, String appid) {
        try {
            TTAdConfig config = new TTAdConfig.Builder()
                    .appId(appid)
                    .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName("必看小说")
                    .titleBarTheme(0)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(false) //是否在锁屏场景支持展示广告落地页
                    .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                    .supportMultiProcess(false)//是否支持多进程
                    .build();
            //初始化sdk
            TTAdSdk.init(context, config);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onAppExit() {

    }

    // 激励视频拉取超时：关闭栈顶的激励视频页并回调失败
    private static class RewardVideoWatchDogRunnable implements Runnable {
        /**
         * Set by startWatchDog, and cleared by stopWatchDog or after one failure report. As a
         * static nested class, the runnable keeps no reference to BKAdImpl.
         */
        private m callback;

        /**
         * Runs on the main looper, and acts only when the activity stack is non-empty. If the top
         * activity is the SDK's reward video activity, it is popped from the app's stack and
         * finished. The failure is reported whether or not such an activity was on top, with -1
         * and a null AdPosItem. The callback is then cleared, so a second queued post reports
         * nothing.
         */
        @Override
        public void run() {
            Stack<Activity> activityStack = com.welvodor.breader.commonlib.external.ActivityStack.getStack();
            if (activityStack != null && !activityStack.empty()) {
                Activity activity = activityStack.peek();
                if (activity instanceof TTRewardVideoActivity) {
                    com.welvodor.breader.commonlib.external.ActivityStack.getStack().pop();
                    activity.finish();
                }
                if (this.callback != null) {
                    this.callback.onFailed(-1, "拉取超时", null);
                    this.callback = null;
                }
            }
        }

        /**
         * null disarms reporting; a non-null value replaces any earlier ad's callback.
         */
        void setCallback(m callback) {
            this.callback = callback;
        }
    }
}

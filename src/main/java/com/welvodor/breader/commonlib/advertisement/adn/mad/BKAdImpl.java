/*
 * Connects the app's ad interface to the mediation SDK. It initialises the SDK, then loads native,
 * full-screen video, reward video and splash ads by the item's ad code id, wraps the SDK objects
 * in app-side ad objects and forwards SDK events to the caller's callback. Native, full-screen and
 * reward fetches first wait for NativeSettingConfig registration. Most SDK events first copy the
 * serving network's code id into the shared AdPosItem, and video show and click events also log
 * statistics keyed by the item's local position. One main-looper Handler moves native results onto
 * the main thread and runs a single shared watchdog for reward videos that the caller showed but
 * the SDK never reported as shown.
 */
package com.welvodor.breader.commonlib.advertisement.adn.mad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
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
import com.welvodor.breader.commonlib.external.ActivityStack;

import java.util.List;
import java.util.Stack;

/**
 * Extends s and implements r; only the native, full-screen, reward and listener-j splash paths do
 * work, while the other overrides return null or have empty bodies.
 */
public class BKAdImpl extends s implements r {
    /**
     * Bound to the main looper, so every posted runnable, including the watchdog, runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance is shared by all reward ads, so starting a watchdog for a new ad replaces
     * the callback that any pending run will fail.
     */
    private RewardVideoWatchDogRunnable mRewardVideoWatchDogRunnable = new RewardVideoWatchDogRunnable();

    /**
     * Splash load timeout in milliseconds, passed as the last argument of loadAd below.
     */
    private final static int AD_TIME_OUT = 5000;

    @Override
    public boolean init(Context context, String shortAppId) {
        // Delegates to the holder's once-only static init; this method returns true even when that
        // initialisation throws, because the holder catches and prints the error.
        TTAdManagerHolder.init(context, shortAppId);
        // Starts settings registration at init; each fetch still checks isRegisterSuccess and
        // registers again if it has not succeeded.
        NativeSettingConfig.getInstance().initRegisterSettingConfig();
        return true;
    }

    @Override
    public Fragment getFragment(long position, u mFragmentParam) {
        // No fragment is supplied for any position.
        return null;
    }

    @Override
    public void onAppExit() {
        NativeSettingConfig.getInstance().unregisterSettingConfig();
    }

    @Override
    public void fetchNativeAd(final Context context, final AdConfigModel.AdPosItem adPosItem, final g callback) {
        // Loads at once if settings registration has already succeeded, otherwise registers and
        // loads from the success callback. Only success is handled here, so if registration never
        // succeeds no load starts and the caller's callback is never called from this path.
        if (NativeSettingConfig.getInstance().isRegisterSuccess()) {
            fetchNativeAdInternal(context, adPosItem, callback);
        } else {
            NativeSettingConfig.getInstance().registerSettingConfig(new NativeSettingConfig.OnRegisterSettingConfigCallback() {
                @Override
                public void onRegisterSuccess() {
                    fetchNativeAdInternal(context, adPosItem, callback);
                }
            });
        }
    }

    @Override
    public void fetchNativeExpressAd(Context context, AdConfigModel.AdPosItem adPosItem, e_2 adCallback) {

    }

    private void fetchNativeAdInternal(final Context context, final AdConfigModel.AdPosItem adPosItem, final g callback) {
        TTUnifiedNativeAd mTTAdNative = new TTUnifiedNativeAd(context, adPosItem.adCodeId);
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();

        // At least one ad is always requested: an item with adCount 0 asks for 1 and one with 3
        // asks for 3; the image size is fixed at 640x320.
        mTTAdNative.loadAd(new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setAdStyleType(2)
                .setImageAdSize(640, 320)
                .setAdCount(Math.max(1, adPosItem.adCount))
                .build(), new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> list) {
                // A null or empty list produces no callback at all, so the caller hears neither
                // success nor failure.
                if (list != null && !list.isEmpty()) {
                    // Each loaded ad gets its own onFetchSucc call and its own MNativeAd wrapper,
                    // all sharing the same adPosItem, so once the loop ends cachedRealCodeId holds
                    // the last non-empty id in the list.
                    for (final TTNativeAd ttNativeAd : list) {
                        updateRealCodeId(ttNativeAd, adPosItem);
                        if (callback != null) {
                            // Callbacks run on the main thread, directly when already there and
                            // otherwise posted to mHandler; posted calls run after the whole loop
                            // has updated the code id.
                            if (mainThread()) {
                                callback.onFetchSucc(new MNativeAd(ttNativeAd, adPosItem));
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFetchSucc(new MNativeAd(ttNativeAd, adPosItem));
                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onAdLoadedFial(final AdError adError) {
                // A null error is dropped without telling the caller.
                if (adError == null) {
                    return;
                }
                final int errorCode = adError.code;
                final String errorMsg = adError.message;
                final int thirdSdkErrorCode = adError.thirdSdkErrorCode;
                final String thirdSdkErrorMsg = adError.thirdSdkErrorMessage;

                if (callback != null) {
                    if (mainThread()) {
                        // The message joins the third-party message and the SDK message with a
                        // colon, so "A" and "B" give "A:B", and a null third-party message gives
                        // "null:B"; the code passed on is the SDK code.
                        callback.onFetchFail(errorCode, thirdSdkErrorMsg + ":" + errorMsg, adPosItem);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetchFail(errorCode, thirdSdkErrorMsg + ":" + errorMsg, adPosItem);
                            }
                        });
                    }
                }
            }
        });

    }

    @Override
    public void fetchFullScreenVideoAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final m callback) {
        // Same registration gate as fetchNativeAd.
        if (NativeSettingConfig.getInstance().isRegisterSuccess()) {
            fetchFullScreenVideoAdInternal(activity, adPosItem, callback);
        } else {
            NativeSettingConfig.getInstance().registerSettingConfig(new NativeSettingConfig.OnRegisterSettingConfigCallback() {
                @Override
                public void onRegisterSuccess() {
                    fetchFullScreenVideoAdInternal(activity, adPosItem, callback);
                }
            });
        }
    }

    private void fetchFullScreenVideoAdInternal(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final m callback) {
        final TTFullVideoAd mttFullVideoAd = new TTFullVideoAd(activity, adPosItem.adCodeId);
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setUserID("")
                .setSupportDeepLink(true)
                .setOrientation(1);

        // The wrapper goes to the caller before loading starts, but it receives the SDK ad only
        // once the video is cached.
        final MFullScreenVideoAd fullScreenVideoAd = new MFullScreenVideoAd(adPosItem);

        // If the SDK reports no id yet, cachedRealCodeId keeps its previous value.
        updateRealCodeId(mttFullVideoAd, adPosItem);
        if (callback != null) {
            callback.onCreate(fullScreenVideoAd);
        }

        // Unlike the native path, these callbacks reach the caller on whatever thread the SDK
        // uses; there is no Handler hop.
        mttFullVideoAd.loadFullAd(builder.build(), new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // Only the SDK code and message reach onFailed; a null error produces no callback.
                if (adError != null) {
                    updateRealCodeId(mttFullVideoAd, adPosItem);
                    final int errorCode = adError.code;
                    final String message = adError.message;
                    final int thirdSdkErrorCode = adError.thirdSdkErrorCode;//third sdk errorCode
                    final String thirdSdkErrorMessage = adError.thirdSdkErrorMessage;//third sdk errorMessage
                    if (callback != null) {
                        callback.onFailed(errorCode, message, adPosItem);
                    }
                }
            }

            @Override
            public void onFullVideoAdLoad() {
                updateRealCodeId(mttFullVideoAd, adPosItem);
                if (callback != null) {
                    callback.onLoad();
                }
            }

            @Override
            public void onFullVideoCached() {
                updateRealCodeId(mttFullVideoAd, adPosItem);
                if (callback != null) {
                    callback.onCached();
                }
                // Caching hands the SDK ad to the wrapper and shows it at once with the activity
                // given to the fetch, so the caller never starts this show.
                fullScreenVideoAd.setTTFullScreenVideoAd(mttFullVideoAd);
                mttFullVideoAd.showFullAd(activity, new TTFullVideoAdListener() {
                    @Override
                    public void onFullVideoAdShow() {
                        updateRealCodeId(mttFullVideoAd, adPosItem);
                        if (callback != null) {
                            callback.onShow();
                        }
                        // Statistics run after the caller's onShow; only four local positions are
                        // logged, see videoExposureStatistics.
                        videoExposureStatistics(adPosItem);
                    }

                    @Override
                    public void onFullVideoAdClick() {
                        updateRealCodeId(mttFullVideoAd, adPosItem);
                        if (callback != null) {
                            callback.onClick();
                        }
                        videoClickStatistics(adPosItem);
                    }

                    @Override
                    public void onFullVideoAdClosed() {
                        updateRealCodeId(mttFullVideoAd, adPosItem);
                        if (callback != null) {
                            callback.onClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        updateRealCodeId(mttFullVideoAd, adPosItem);
                        if (callback != null) {
                            callback.onPlayCompletion();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onVideoError() {
                        // Playback errors reuse onFailed with code -1 and message "onVideoError",
                        // so the caller sees them through the same path as a load failure.
                        updateRealCodeId(mttFullVideoAd, adPosItem);
                        if (callback != null) {
                            callback.onFailed(-1, "onVideoError", adPosItem);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void attachNativeTemplateAd(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, i adCallback) {

    }

    @Override
    public void attachBannerView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, com.welvodor.breader.commonlib.a.c0.c_2 callback) {

    }

    @Override
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container,
                                 ViewGroup skipContainer, String shortAppId, k listener) {

    }

    @Override
    public void attachSplashView(final Activity activity, final AdConfigModel.AdPosItem adPosItem,
                                 final ViewGroup container, final String shortAppId, final j listener) {
        // Unlike the other fetches, splash loading does not wait for settings registration.
        final TTSplashAd ttSplashAd = new TTSplashAd(activity, adPosItem.adCodeId);
        // Each side is capped at full HD: a 720x1600 screen asks for 720x1600, while a 1440x3040
        // screen asks for 1080x1920.
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(Math.min(1080, CommonUtils.getScreenWidth()), Math.min(1920, CommonUtils.getScreenHeight()))
                .build();
        // The listener is set before loadAd so that events after showAd are caught; skip and
        // dismiss both report onAdClose, so the caller cannot tell them apart.
        ttSplashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdShow() {
                updateRealCodeId(ttSplashAd, adPosItem);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdSkip() {
                updateRealCodeId(ttSplashAd, adPosItem);
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdDismiss() {
                updateRealCodeId(ttSplashAd, adPosItem);
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdClicked() {
                updateRealCodeId(ttSplashAd, adPosItem);
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        ttSplashAd.loadAd(adSlot, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                updateRealCodeId(ttSplashAd, adPosItem);
                // Shows into the given container as soon as loading succeeds, then reads the id
                // again to keep any value the SDK reports once the ad is showing.
                ttSplashAd.showAd(container);
                updateRealCodeId(ttSplashAd, adPosItem);
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                updateRealCodeId(ttSplashAd, adPosItem);
                if (listener != null) {
                    // The fail reason joins the SDK code and the third-party code, so code 4 with
                    // third-party code 101 gives "4:101".
                    listener.onAdFail(adError.code + ":" + adError.thirdSdkErrorCode, adPosItem);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                updateRealCodeId(ttSplashAd, adPosItem);
                if (listener != null) {
                    // Reached when no load result arrives within AD_TIME_OUT (5000 ms); it is
                    // reported through the same onAdFail as a load error.
                    listener.onAdFail("拉取开屏广告超时", adPosItem);
                }
            }
        }, AD_TIME_OUT);
    }

    @Override
    public void fetchRewardVideoAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final m callback) {
        // Same registration gate as fetchNativeAd.
        if (NativeSettingConfig.getInstance().isRegisterSuccess()) {
            fetchRewardAdInternal(activity, adPosItem, callback);
        } else {
            NativeSettingConfig.getInstance().registerSettingConfig(new NativeSettingConfig.OnRegisterSettingConfigCallback() {
                @Override
                public void onRegisterSuccess() {
                    fetchRewardAdInternal(activity, adPosItem, callback);
                }
            });
        }
    }

    private void fetchRewardAdInternal(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final m callback) {
        final TTRewardAd ttRewardAd = new TTRewardAd(activity, adPosItem.adCodeId);

        TTVideoOption ttVideoOption = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0)
                .build();

        // Exactly one ad is requested, with video muted and app volume 0.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setTTVideoOption(ttVideoOption)
                .setAdCount(1)
                .setUserID("")
                .setAdStyleType(2)
                .setOrientation(1);

        // This anonymous subclass arms the watchdog each time the caller calls show on the
        // wrapper. The SDK show further down does not go through this method, so the watchdog
        // starts only when the caller calls show.
        final MRewardVideoAd mRewardVideo = new MRewardVideoAd(adPosItem) {
            @Override
            public void show(Activity activity) {
                super.show(activity);
                startWatchDog(callback);
            }
        };
        if (callback != null) {
            // The caller receives the wrapper before loading; its SDK ad is set only when the
            // video is cached.
            callback.onCreate(mRewardVideo);
        }

        ttRewardAd.loadRewardAd(builder.build(), new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // Unlike the full-screen path, the code id is updated even when adError is null.
                updateRealCodeId(ttRewardAd, adPosItem);
                if (adError != null) {
                    final int errorCode = adError.code;
                    final String message = adError.message;
                    final int thirdSdkErrorCode = adError.thirdSdkErrorCode;//third sdk errorCode
                    final String thirdSdkErrorMessage = adError.thirdSdkErrorMessage;//third sdk errorMessage
                    if (callback != null) {
                        callback.onFailed(errorCode, message, adPosItem);
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                updateRealCodeId(ttRewardAd, adPosItem);
                if (callback != null) {
                    callback.onLoad();
                }
            }

            @Override
            public void onRewardVideoCached() {
                updateRealCodeId(ttRewardAd, adPosItem);
                if (callback != null) {
                    callback.onCached();
                }
                // As with full-screen video, caching sets the SDK ad on the wrapper and shows it
                // straight away.
                mRewardVideo.setTTRewardVideoAd(ttRewardAd);
                ttRewardAd.showRewardAd(activity, new TTRewardedAdListener() {
                    @Override
                    public void onRewardedAdShow() {
                        updateRealCodeId(ttRewardAd, adPosItem);
                        if (callback != null) {
                            callback.onShow();
                        }
                        // A confirmed show cancels the watchdog, so the watchdog fires only when
                        // show was called and the SDK never reported a show.
                        stopWatchDog();
                        videoExposureStatistics(adPosItem);
                    }

                    @Override
                    public void onRewardClick() {
                        updateRealCodeId(ttRewardAd, adPosItem);
                        if (callback != null) {
                            callback.onClick();
                        }
                        videoClickStatistics(adPosItem);
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        updateRealCodeId(ttRewardAd, adPosItem);
                        if (callback != null) {
                            callback.onClose();
                        }
                        stopWatchDog();
                    }

                    // Completion does not notify the caller; onPlayCompletion is sent from
                    // onRewardVerify instead.
                    @Override
                    public void onVideoComplete() {
                        updateRealCodeId(ttRewardAd, adPosItem);
                    }

                    @Override
                    public void onVideoError() {
                        updateRealCodeId(ttRewardAd, adPosItem);
                        if (callback != null) {
                            callback.onFailed(-1, "onVideoError", adPosItem);
                        }
                        stopWatchDog();
                    }

                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {
                        // Reward verification is what the caller receives as play completion.
                        updateRealCodeId(ttRewardAd, adPosItem);
                        if (callback != null) {
                            callback.onPlayCompletion();
                        }
                        stopWatchDog();
                    }

                    @Override
                    public void onSkippedVideo() {
                        updateRealCodeId(ttRewardAd, adPosItem);
                        if (callback != null) {
                            // A skip counts as a close for the caller, the same as
                            // onRewardedAdClosed.
                            callback.onClose();
                        }
                        stopWatchDog();
                    }
                });
            }
        });
    }


    // If the reward video hasn't shown within a minute, the top activity is closed and the callback fails
    private void startWatchDog(m callback) {
        // The callback is stored before posting so that the run can fail it; a call while a run is
        // already pending posts a second copy, and stopWatchDog removes every copy.
        mRewardVideoWatchDogRunnable.setCallback(callback);
        mHandler.postDelayed(mRewardVideoWatchDogRunnable, 60000);
    }

    private void stopWatchDog() {
        // Clears the callback as well, so a run that starts after this finds no callback to fail.
        mRewardVideoWatchDogRunnable.setCallback(null);
        mHandler.removeCallbacks(mRewardVideoWatchDogRunnable);
    }

    @Override
    public void fetchSplashNativeAd(Activity activity, AdConfigModel.AdPosItem adPosItem, h splashAdCallback) {

    }

    @Override
    public void fetchDrawFeedAd(Activity activity, AdConfigModel.AdPosItem adPosItem, com.welvodor.breader.commonlib.a.c0.d_2 adCallback) {

    }


    private static class RewardVideoWatchDogRunnable implements Runnable {
        private m callback;

        @Override
        public void run() {
            // Pops and finishes the top activity of ActivityStack; when the stack is null or empty
            // nothing happens and the callback is kept.
            Stack<Activity> stack = ActivityStack.getStack();
            if (stack != null && !stack.empty()) {
                Activity peek = stack.peek();
                ActivityStack.getStack().pop();
                peek.finish();
                if (callback != null) {
                    // Fails once with a null adPosItem, then drops the callback so that a second
                    // posted copy does not fail it again.
                    callback.onFailed(-1, "拉取超过最大时间", null);
                    callback = null;
                }
            }
        }

        void setCallback(m callback) {
            this.callback = callback;
        }
    }

    /**
     * Logs an exposure key only for local positions 23, 24, 5 and 26, each with its own key; any
     * other position or a null item logs nothing.
     */
    private void videoExposureStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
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
     * Mirrors videoExposureStatistics with click keys for the same four positions.
     */
    private void videoClickStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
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
     * Copies the network's real code id into the shared item. A null or empty id keeps the
     * previous value, and null arguments or thrown errors are reported under the
     * updateRealCodeIdNativeAd tag instead of being thrown.
     */
    private void updateRealCodeId(TTNativeAd ad, AdConfigModel.AdPosItem adPosItem) {
        if (ad != null && adPosItem != null) {
            try {
                String adNetworkRitId = ad.getAdNetworkRitId();
                if (TextUtils.isEmpty(adNetworkRitId)) {
                    return;
                }
                adPosItem.cachedRealCodeId = adNetworkRitId;
            } catch (Throwable e) {
                e.printStackTrace();
                com.welvodor.breader.commonlib.a.m.commonExceptionEvent("updateRealCodeIdNativeAd", "" + e.getMessage());
            }
        } else {
            com.welvodor.breader.commonlib.a.m.commonExceptionEvent("updateRealCodeIdNativeAd", "adPosItem = null");
        }
    }

    /**
     * Same copy for splash ads, with errors reported under the updateRealCodeId tag.
     */
    private void updateRealCodeId(TTSplashAd ad, AdConfigModel.AdPosItem adPosItem) {
        if (ad != null && adPosItem != null) {
            try {
                String adNetworkRitId = ad.getAdNetworkRitId();
                if (TextUtils.isEmpty(adNetworkRitId)) {
                    return;
                }
                adPosItem.cachedRealCodeId = adNetworkRitId;
            } catch (Throwable e) {
                e.printStackTrace();
                com.welvodor.breader.commonlib.a.m.commonExceptionEvent("updateRealCodeId", "" + e.getMessage());
            }
        } else {
            com.welvodor.breader.commonlib.a.m.commonExceptionEvent("updateRealCodeId", "adPosItem = null");
        }
    }

    /**
     * Chosen for the full-screen and reward loaders, which match neither of the other overloads;
     * errors are tagged updateRealCodeIdLoadBase.
     */
    private void updateRealCodeId(TTLoadBase base, AdConfigModel.AdPosItem adPosItem) {
        if (base != null && adPosItem != null) {
            try {
                String adNetworkRitId = base.getAdNetworkRitId();
                if (TextUtils.isEmpty(adNetworkRitId)) {
                    return;
                }
                adPosItem.cachedRealCodeId = adNetworkRitId;
            } catch (Throwable e) {
                e.printStackTrace();
                com.welvodor.breader.commonlib.a.m.commonExceptionEvent("updateRealCodeIdLoadBase", "" + e.getMessage());
            }
        } else {
            com.welvodor.breader.commonlib.a.m.commonExceptionEvent("updateRealCodeIdLoadBase", "item null");
        }
    }
}

/*
 * Adapts the Mimo SDK to the app's ad interfaces. It implements SDK init, splash display, native
 * ad fetching and reward video fetching; every other ad method has an empty body or forwards to an
 * inherited default method. Native and reward SDK callbacks are turned into calls on the caller's
 * listener, mostly posted through a main-looper handler, while splash callbacks are forwarded
 * straight away. Reward videos share one watchdog runnable, which is armed when the wrapper's show
 * is called and disarmed when the ad is presented or the load fails. In init and in both fetch
 * methods a caught Throwable becomes a statistics event and never reaches the listener.
 */
package com.welvodor.breader.miad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.a.c0.c_2;
import com.welvodor.breader.commonlib.a.c0.d_2;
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
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.SplashAd;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

@Keep
public class BKAdImpl extends s implements r {

    /**
     * Bound to the main looper, so every Runnable posted here, including the watchdog, runs on the
     * UI thread. The watchdog must be posted to and removed from this same handler.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void attachNativeTemplateAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, ViewGroup viewGroup, i listener) {

    }

    @Override
    public void fetchNativeExpressAd(Context context, final AdConfigModel.AdPosItem adPosItem, com.welvodor.breader.commonlib.a.c0.e_2 listener) {

    }

    @Override
    public void fetchDrawFeedAd(Activity activity, final AdConfigModel.AdPosItem adPosItem, d_2 listener) {

    }

    @Override
    public void fetchFullScreenVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, m listener) {
        r.super.fetchFullScreenVideoAd(activity, adPosItem, listener);
    }

    @Override
    public void fetchSplashNativeAd(Activity activity, AdConfigModel.AdPosItem adPosItem, h listener) {

    }

    @Override
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup splashContainer, ViewGroup skipContainer, String appLogo, k listener) {

    }

    @Override
    public boolean init(Context context, String appId) {
        try {
            // The SDK is initialized with the global application context, not the context
            // argument, and appId is not used.
            MimoSdk.init(com.melrevia.common.CommonApp.globalContext);
        } catch (Throwable e) {
            e.printStackTrace();
            // The failure goes to the shared MI_AD_FETCH_EXCEPTION event with the method name and
            // the exception message, which may be null.
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("methodName", "MI_AD init");
            paramMap.put("errorMsg", e.getMessage());
            com.welvodor.breader.commonlib.statistics.EventStatistics.onEvent(com.melrevia.common.CommonApp.globalContext, "MI_AD_FETCH_EXCEPTION", paramMap);
        }
        // true is returned whether or not the try block threw, so a failed init shows up only in
        // the event above.
        return true;
    }

    @Override
    public void attachSplashView(Activity activity, final AdConfigModel.AdPosItem adPosItem, ViewGroup splashContainer, String appLogo, final j listener) {
        SplashAd splashAd = new SplashAd();
        // loadAndShow both requests the ad for adCodeId and displays it in splashContainer. A new
        // SplashAd is created on every call.
        splashAd.loadAndShow(splashContainer, adPosItem.adCodeId, new SplashAd.SplashAdListener() {
            // Load success is not forwarded; the listener hears only about show, click, close and
            // failures.
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdLoadFailed(int errorCode, String message) {
                // These callbacks are not posted through mHandler, so they reach the listener on
                // whatever thread the SDK calls them from. The text joins code and message with a
                // comma: code 300 and message "timeout" give "300,timeout".
                if (listener != null) {
                    listener.onAdFail(errorCode + "," + message, adPosItem);
                }
            }

            @Override
            public void onAdRenderFailed() {
                if (listener != null) {
                    // A render failure after a successful load carries a fixed text instead of an
                    // SDK code.
                    listener.onAdFail("onAdRenderFailed", adPosItem);
                }
            }

            @Override
            public void onAdDismissed() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    @Override
    public void attachSplashView(FragmentActivity activity, AdConfigModel.AdPosItem adPosItem, int containerId, String appLogo, j listener) {
        r.super.attachSplashView(activity, adPosItem, containerId, appLogo, listener);
    }

    @Override
    public void onAppExit() {

    }

    @Override
    public void attachBannerView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup viewGroup, c_2 listener) {

    }

    @Override
    public void fetchNativeAd(Context context, final AdConfigModel.AdPosItem adPosItem, final g nativeAdFetchListener) {
        try {

            // context is only checked here and not otherwise used. When it is null the fetch ends
            // after logging, and the listener gets no callback at all.
            if (context == null) {
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("methodName", "fetchNativeAd");
                paramMap.put("adCodeId", adPosItem.adCodeId);
                paramMap.put("adPos", String.valueOf(adPosItem.adPosLocal));
                paramMap.put("errorMsg", "context == null");
                com.welvodor.breader.commonlib.statistics.EventStatistics.onEvent(com.melrevia.common.CommonApp.globalContext, "MI_AD_FETCH_EXCEPTION", paramMap);
                return;
            }

            final NativeAd nativeAd = new NativeAd();
            nativeAd.load(adPosItem.adCodeId, new NativeAd.NativeAdLoadListener() {
                @Override
                public void onAdLoadSuccess(NativeAdData nativeAdData) {
                    // A null data object fails at once on the SDK's callback thread, unlike
                    // success and load failure, which are posted to mHandler.
                    if (nativeAdData == null) {
                        if (nativeAdFetchListener != null) {
                            nativeAdFetchListener.onFetchFail(-1, "nativeAdData is null", adPosItem);
                        }
                    } else if (nativeAdData.getAdStyle() != 214) {
                        // ads with style 214 are ignored without a callback
                        final MiNativeAd baseAd = new MiNativeAd(nativeAd, nativeAdData, adPosItem);
                        if (nativeAdFetchListener != null) {
                            // Posting makes onFetchSucc run on the main thread, whatever thread
                            // the SDK loaded on.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    nativeAdFetchListener.onFetchSucc(baseAd);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onAdLoadFailed(final int errCode, final String errMsg) {
                    if (nativeAdFetchListener != null) {
                        // Load failures pass the SDK's own code and message through unchanged.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                nativeAdFetchListener.onFetchFail(errCode, errMsg, adPosItem);
                            }
                        });
                    }
                }
            });
        } catch (Throwable throwable) {
            // A Throwable raised while setting up the load is logged with the slot's code id and
            // local position; the listener is not told.
            throwable.printStackTrace();
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("methodName", "fetchNativeAd");
            paramMap.put("adCodeId", adPosItem.adCodeId);
            paramMap.put("adPos", String.valueOf(adPosItem.adPosLocal));
            paramMap.put("errorMsg", throwable.getMessage());
            com.welvodor.breader.commonlib.statistics.EventStatistics.onEvent(com.melrevia.common.CommonApp.globalContext, "MI_AD_FETCH_EXCEPTION", paramMap);
        }
    }

    @Override
    public void fetchRewardVideoAd(final Activity activity, final AdConfigModel.AdPosItem adPosItem, final m listener) {
        try {

            // The video is later shown in this same activity, so a finishing or destroyed one ends
            // the fetch after logging, with no listener callback.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                // A capacity of 4 matches the four entries put below.
                Map<String, String> paramMap = new HashMap<>(4);
                paramMap.put("methodName", "fetchRewardVideoAd");
                paramMap.put("adCodeId", adPosItem.adCodeId);
                paramMap.put("adPos", String.valueOf(adPosItem.adPosLocal));
                paramMap.put("errorMsg", "activity == null || activity.isFinishing() || activity.isDestroyed()");
                com.welvodor.breader.commonlib.statistics.EventStatistics.onEvent(com.melrevia.common.CommonApp.globalContext, "MI_AD_FETCH_EXCEPTION", paramMap);
                return;
            }

            final RewardVideoAd rewardVideoAd = new RewardVideoAd();
            // The subclass arms the watchdog before delegating to show, so the 60-second limit
            // counts from the moment show is called on the wrapper, not from the fetch.
            final MiRewardVideoAd rewardVideoAdBase = new MiRewardVideoAd(adPosItem) {
                @Override
                public void show(Activity activity) {
                    startWatchDog(listener);
                    super.show(activity);
                }
            };
            if (listener != null) {
                // The wrapper reaches the caller before loadAd starts, so the caller holds it even
                // if loading later fails.
                listener.onCreate(rewardVideoAdBase);
            }

            rewardVideoAd.loadAd(adPosItem.adCodeId, new RewardVideoAd.RewardVideoLoadListener() {
                @Override
                public void onAdLoadSuccess() {

                    // On load success the video is shown at once, on the main thread, in the
                    // activity passed to the fetch.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            rewardVideoAd.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {

                                @Override
                                public void onVideoPause() {

                                }

                                @Override
                                public void onAdPresent() {
                                    // Presentation is the point of success: the listener gets
                                    // onLoad and the watchdog is cancelled. A video that appears
                                    // after 5 s therefore never reports a timeout.
                                    if (listener != null) {
                                        listener.onLoad();
                                    }
                                    stopWatchDog();
                                }

                                @Override
                                public void onAdDismissed() {
                                    if (listener != null) {
                                        listener.onClose();
                                    }
                                }

                                @Override
                                public void onVideoStart() {
                                    if (listener != null) {
                                        listener.onShow();
                                    }
                                }

                                @Override
                                public void onVideoComplete() {
                                    // Video completion and the end of a picture ad both map to
                                    // onPlayCompletion, so the listener gets the same call for
                                    // either kind of ad.
                                    if (listener != null) {
                                        listener.onPlayCompletion();
                                    }
                                }

                                @Override
                                public void onPicAdEnd() {
                                    if (listener != null) {
                                        listener.onPlayCompletion();
                                    }
                                }

                                @Override
                                public void onAdClick() {
                                    if (listener != null) {
                                        listener.onClick();
                                    }
                                }

                                @Override
                                public void onAdFailed(String s) {
                                    // Failures at show time carry code -1 and the SDK's message.
                                    if (listener != null) {
                                        listener.onFailed(-1, s, adPosItem);
                                    }
                                }
                            });
                        }
                    });
                }

                // Request success is ignored; only onAdLoadSuccess starts the show.
                @Override
                public void onAdRequestSuccess() {

                }

                // A load failure is posted to the listener and cancels any armed watchdog.
                @Override
                public void onAdLoadFailed(final int errCode, final String errMsg) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopWatchDog();
                            if (listener != null) {
                                listener.onFailed(errCode, errMsg, adPosItem);
                            }
                        }
                    });
                }
            });
        } catch (Throwable throwable) {
            // As in fetchNativeAd, a setup Throwable is logged only. A listener that already got
            // the wrapper through onCreate hears nothing further.
            throwable.printStackTrace();
            Map<String, String> paramMap = new HashMap<>(4);
            paramMap.put("methodName", "fetchRewardVideoAd");
            paramMap.put("adCodeId", adPosItem.adCodeId);
            paramMap.put("adPos", String.valueOf(adPosItem.adPosLocal));
            paramMap.put("errorMsg", throwable.getMessage());
            com.welvodor.breader.commonlib.statistics.EventStatistics.onEvent(com.melrevia.common.CommonApp.globalContext, "MI_AD_FETCH_EXCEPTION", paramMap);
        }
    }

    @Override
    public Fragment getFragment(long contentId, u imageFetcher) {
        return r.super.getFragment(contentId, imageFetcher);
    }

    // reports a timeout if the reward video has not been presented within 60 seconds
    private void startWatchDog(final m listener) {
        // The single shared runnable takes the latest listener, so starting the watchdog again
        // sends any pending timeout to the newer listener.
        mRewardVideoWatchDogRunnable.setListener(listener);
        // postDelayed does not replace an earlier pending post, so two calls queue two runs. The
        // runnable clears its listener after its first report, so the second run stays silent.
        mHandler.postDelayed(mRewardVideoWatchDogRunnable, 60 * 1000);
    }

    final void stopWatchDog() {
        // Clearing the listener as well as removing the callbacks means a run that still fires
        // reports nothing. removeCallbacks drops every pending post of this runnable.
        mRewardVideoWatchDogRunnable.setListener(null);
        mHandler.removeCallbacks(mRewardVideoWatchDogRunnable);
    }

    /**
     * One instance per adapter, shared by every reward fetch made through this object.
     */
    private WatchDogRunnable mRewardVideoWatchDogRunnable = new WatchDogRunnable();

    /**
     * Being static, the runnable holds no reference to the adapter; it reaches the listener only
     * through the field below.
     */
    private static class WatchDogRunnable implements Runnable {
        private m listener;

        void setListener(m listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            Stack<Activity> stack = com.welvodor.breader.commonlib.external.ActivityStack.getStack();
            // A timeout is reported only while the app's activity stack holds at least one
            // activity and a listener is set. It carries code -1, a fixed message and a null
            // position item.
            if (stack != null && !stack.empty() && listener != null) {
                listener.onFailed(-1, "拉取超时", null);
                // Clearing the listener makes each report one-shot for the listener that was set.
                listener = null;
            }
        }
    }
}

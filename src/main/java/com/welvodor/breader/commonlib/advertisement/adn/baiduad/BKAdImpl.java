/*
 * Adapts the Baidu ads SDK to the app's ad interface by turning SDK listener events into calls on
 * the app's own callback objects. init sets the SDK app id and permission flags. Banner and splash
 * views are attached straight to a given container. For native feed ads, the first result is
 * wrapped as a CachedNativeAd if it is available, and the callback is delivered through the
 * main-looper handler. Reward videos are handed to the caller in a wrapper before loading, and a
 * shared 60-second watchdog, armed when show is called, reports failure and closes the player if
 * showing does not start in time. Native template and draw feed requests report failure at once,
 * while native express, splash native and the six-argument splash view do nothing.
 */
package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.MobadsPermissionSettings;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.baidu.mobads.production.rewardvideo.MobRewardVideoActivity;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.welvodor.breader.commonlib.a.c0.d_2;
import com.welvodor.breader.commonlib.a.c0.e_2;
import com.welvodor.breader.commonlib.a.c0.g;
import com.welvodor.breader.commonlib.a.c0.i;
import com.welvodor.breader.commonlib.a.c0.j;
import com.welvodor.breader.commonlib.a.c0.k;
import com.welvodor.breader.commonlib.a.c0.m;
import com.welvodor.breader.commonlib.a.c_2;
import com.welvodor.breader.commonlib.a.r;
import com.welvodor.breader.commonlib.a.s;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.splash.h;
import com.welvodor.breader.commonlib.external.ActivityStack;

import java.util.List;

import org.json.JSONObject;

@Keep
public class BKAdImpl extends s implements r {

    /**
     * Tied to the main looper, so watchdog timeouts and posted native-ad callbacks run on the main
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One runnable is shared by every reward video on this instance, so it holds only one callback
     * at a time, and arming it again replaces that callback.
     */
    private RewardVideoWatchDogRunnable mRewardVideoWatchDogRunnable = new RewardVideoWatchDogRunnable();

    private static class RewardVideoWatchDogRunnable implements Runnable {
        /**
         * Cleared after it fires, so a timeout reports failure at most once for each time the
         * watchdog is armed.
         */
        private m callback;

        @Override
        public void run() {
            // On timeout, if the top activity of the app's activity stack is the Baidu reward video screen,
            // it is popped and finished, so the stalled player does not stay open.
            Activity mobRewardVideoActivity = ActivityStack.getStack().peek();
            // The stack is popped and the activity finished only when the top activity is the
            // SDK's reward video screen, so other screens are left alone.
            if (mobRewardVideoActivity instanceof MobRewardVideoActivity) {
                ActivityStack.getStack().pop();
                mobRewardVideoActivity.finish();
            }
            // The callback may already be null if stopWatchDog ran first, and in that case the
            // timeout closes the screen but reports nothing.
            if (callback != null) {
                callback.onFailed(-1, "拉取超时", null);
                callback = null;
            }
        }

        void setCallback(m callback) {
            this.callback = callback;
        }
    }

    private void startWatchDog(m callback) {
        mRewardVideoWatchDogRunnable.setCallback(callback);
        // 60000 ms is 60 seconds, counted from the moment show is called.
        mHandler.postDelayed(mRewardVideoWatchDogRunnable, 60000);
    }

    private void stopWatchDog() {
        // The callback is cleared as well as the pending post removed, so a run that still happens
        // reports no failure.
        mRewardVideoWatchDogRunnable.setCallback(null);
        mHandler.removeCallbacks(mRewardVideoWatchDogRunnable);
    }

    private void videoClickStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        // The "unknown" interaction type is set even for positions that match no case below, and
        // those positions log nothing.
        adPosItem.putStatParam("InteractionType", "unknown");
        // 23: book view head video, 24: chapter end video, 5: book view video, 26: new chapter end video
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
     * Called from the reward video's onAdShow, with the same position mapping as the click events.
     */
    private void videoExposureStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        adPosItem.putStatParam("InteractionType", "unknown");
        // 23: book view head video, 24: chapter end video, 5: book view video, 26: new chapter end video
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

    @Override
    public boolean init(Context context, String appId) {
        // Throwable is caught so that any SDK setup error, including a linkage error, returns
        // false instead of crashing the caller.
        try {
            MobadsPermissionSettings.setPermissionAppList(true);
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            // The application context is used so the SDK does not keep a reference to an activity.
            AdView.setAppSid(context.getApplicationContext(), appId);
            AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    @Override
    public void attachNativeTemplateAd(Activity activity, AdConfigModel.AdPosItem adPosItem,
                                       ViewGroup container, i callback) {
        // Native template ads are not served here, and failure is reported synchronously.
        if (callback != null) {
            callback.onAdFailed();
        }
    }

    @Override
    public void attachBannerView(Activity activity, AdConfigModel.AdPosItem adPosItem,
                                 ViewGroup container, final com.welvodor.breader.commonlib.a.c0.c_2 callback) {
        AdView adView = new AdView(activity, adPosItem.adCodeId);
        // onAdReady and onAdSwitch are ignored, so the caller hears only about show, failure,
        // click and close.
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {
            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdSwitch() {
            }

            @Override
            public void onAdFailed(String s) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                if (callback != null) {
                    callback.onAdClose();
                }
            }
        });
        // The banner fills the container's width and wraps its own height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.addView(adView, params);
    }

    @Override
    public void fetchNativeExpressAd(Context context, AdConfigModel.AdPosItem adPosItem, e_2 callback) {
    }

    @Override
    public void fetchDrawFeedAd(Activity activity, AdConfigModel.AdPosItem adPosItem, d_2 callback) {
        if (callback != null) {
            callback.onFetchFail(-1, "baidu暂不支持drawFeeedAd");
        }
    }

    @Override
    public void onAppExit() {

    }

    @Override
    public void fetchNativeAd(final Context context, final AdConfigModel.AdPosItem adPosItem, final g callback) {
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context.getApplicationContext(), adPosItem.adCodeId);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(2)
                .build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.NativeLoadListener() {
            @Override
            public void onNativeFail(NativeErrorCode errorCode) {

            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // An empty or null list is reported as a failure with the message "baiduAd ==
                // null".
                if (list == null || list.size() == 0) {
                    postFailed();
                    return;
                }
                NativeResponse baiduAd = list.get(0);
                // Only the first response is checked, and if the SDK says it is unavailable, the
                // request fails without trying later items.
                if (!baiduAd.isAdAvailable(context)) {
                    postFailed();
                    return;
                }
                CachedNativeAd cachedNativeAd = new BaiduNativeAd(baiduAd, adPosItem);
                postSuccess(cachedNativeAd);
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onLoadFail(String s, String s1) {
                // A load failure takes the same failure path as an empty result.
                postFailed();
            }

            @Override
            public void onVideoDownloadFailed() {

            }

            // If mainThread() returns true, the callback runs at once; otherwise it is posted to
            // the main-looper handler, so fetch results arrive through the main thread.
            private void postFailed() {
                if (callback != null) {
                    if (mainThread()) {
                        callback.onFetchFail(-1, "baiduAd == null", null);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetchFail(-1, "baiduAd == null", null);
                            }
                        });
                    }
                }
            }

            private void postSuccess(final CachedNativeAd cachedNativeAd) {
                if (callback != null) {
                    if (mainThread()) {
                        callback.onFetchSucc(cachedNativeAd);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetchSucc(cachedNativeAd);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void fetchSplashNativeAd(Activity activity, AdConfigModel.AdPosItem adPosItem, h callback) {

    }

    @Override
    public void fetchRewardVideoAd(Activity context, final AdConfigModel.AdPosItem adPosItem, final m callback) {
        if (context == null) {
            // A null activity is replaced by the top of the app's activity stack.
            context = ActivityStack.getStack().peek();
        }
        // Failures pass adPosItem back with the error, so the caller knows which slot failed.
        RewardVideoAd mRewardVideoAd = new RewardVideoAd(context, adPosItem.adCodeId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onShow();
                }
                videoExposureStatistics(adPosItem);
                // Stopping the watchdog here means the 60 seconds cover only the wait for the
                // first showing, not playback.
                stopWatchDog();
            }

            @Override
            public void onAdClick() {
                if (callback != null) {
                    callback.onClick();
                }
                videoClickStatistics(adPosItem);
            }

            @Override
            public void onAdClose(float playScale) {
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void playCompletion() {
                if (callback != null) {
                    callback.onPlayCompletion();
                }
            }

            @Override
            public void onAdFailed(String s) {
                if (callback != null) {
                    // The SDK message is appended right after "baidu_sdk" with no separator.
                    callback.onFailed(-1, "baidu_sdk" + s, adPosItem);
                }
                stopWatchDog();
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (callback != null) {
                    callback.onCached();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                if (callback != null) {
                    callback.onFailed(-1, "onVideoDownloadFailed", adPosItem);
                }
                stopWatchDog();
            }
        });
        if (callback != null) {
            // The wrapper reaches the caller before load is called, and its show arms the watchdog
            // before it hands off to the base show, so a stalled start is caught.
            callback.onCreate(new BaiduRewardVideoAd(mRewardVideoAd, adPosItem) {
                @Override
                public void show(Activity context) {
                    startWatchDog(callback);
                    super.show(context);
                }
            });
        }
        // onLoad is called as soon as load() returns, not when loading finishes; onCached signals
        // that the video download succeeded.
        mRewardVideoAd.load();
        if (callback != null) {
            callback.onLoad();
        }
    }

    @Override
    public void attachSplashView(Activity activity,
                                 AdConfigModel.AdPosItem splashPosItem,
                                 ViewGroup splashContainer,
                                 ViewGroup tipsContainer,
                                 String source,
                                 final k callback) {

    }

    @Override
    public void attachSplashView(Activity activity,
                                 final AdConfigModel.AdPosItem adPosItem,
                                 ViewGroup container,
                                 String from,
                                 final j callback) {
        // The 30 MB video cache limit is set on the SDK class before each splash request.
        SplashAd.setMaxVideoCacheCapacityMb(30);
        // The SplashAd instance is not kept, so events reach the caller only through this
        // listener.
        new SplashAd(activity, container, new SplashAdListener() {
            @Override
            public void onAdFailed(String s) {
                if (callback != null) {
                    // The SDK's error string is passed through unchanged, together with the
                    // position item.
                    callback.onAdFail(s, adPosItem);
                }
            }

            @Override
            public void onAdPresent() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onAdDismissed() {
                if (callback != null) {
                    // A dismissal is reported as a close, and onADLoaded is ignored, so the caller
                    // hears nothing until the ad is shown or fails.
                    callback.onAdClose();
                }
            }

            @Override
            public void onADLoaded() {

            }
        }, adPosItem.adCodeId, true);
    }
}

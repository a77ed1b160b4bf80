/*
 * Adapts the ad SDK to the app's AdPlatform interface. Most fetch and attach methods build an
 * AdSlot from the AdPosItem config. They hand the SDK load to a separate listener class in this
 * package, which turns SDK callbacks into the app's callback interfaces. Those listeners keep a
 * reference back to this object to reach three shared pieces: mHandler, for reposting results onto
 * the main looper; the reward-video watchdog; and the video statistics helpers. A reward video
 * arms a 60-second watchdog when shown. The interaction listener disarms it when the ad shows,
 * closes, verifies a reward or reports a video error.
 */
package com.welvodor.breader.csjad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bytedance.sdk.openadsdk.activity.base.TTRewardVideoActivity;
import com.melrevia.common.CommonContext;
import com.melrevia.common.utils.ScreenUtils;
import com.welvodor.breader.commonlib.ad.AdPlatform;
import com.welvodor.breader.commonlib.ad.AdStatUtils;
import com.welvodor.breader.commonlib.ad.BaseAdPlatform;
import com.welvodor.breader.commonlib.ad.callback.BannerAdCallback;
import com.welvodor.breader.commonlib.ad.callback.DrawFeedAdCallback;
import com.welvodor.breader.commonlib.ad.callback.NativeAdCallback;
import com.welvodor.breader.commonlib.ad.callback.NativeExpressAdCallback;
import com.welvodor.breader.commonlib.ad.callback.NativeTemplateAdCallback;
import com.welvodor.breader.commonlib.ad.callback.SplashAdCallback;
import com.welvodor.breader.commonlib.ad.callback.SplashViewCallback;
import com.welvodor.breader.commonlib.ad.callback.VideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.SplashNativeAdCallback;
import com.welvodor.breader.commonlib.external.ActivityStackManager;

import java.util.Stack;

@Keep
public class BKAdImpl extends BaseAdPlatform implements AdPlatform {

    /**
     * Bound to the main looper in the constructor, so runnables posted by the load listeners and
     * by the watchdog run on the UI thread, whatever thread the SDK called back on. It is
     * package-private so those listeners can post to it.
     */
    Handler mHandler;

    /**
     * One shared watchdog instance serves every reward video. Starting it again replaces its
     * callback, and removeCallbacks cancels every pending post of it at once.
     */
    private WatchDogRunnable mRewardVideoWatchDogRunnable;

    /**
     * Runs 60 seconds after a reward video's show() unless stopWatchDog cancels it first. If the
     * top tracked activity is the SDK reward video screen, it is popped and finished. The stored
     * callback then gets a single onFailed(-1, ...) and is cleared, so a later run cannot report
     * again.
     */
    private static class WatchDogRunnable implements Runnable {
        private VideoAdCallback callback;

        void setCallback(VideoAdCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            Stack<Activity> stack = ActivityStackManager.getStack();
            // With no tracked activities the run ends here, and the callback is not notified
            // either.
            if (stack == null || stack.empty()) {
                return;
            }
            Activity activity = stack.peek();
            if (activity instanceof TTRewardVideoActivity) {
                //如果当前的activity不为空且等于激励视频播放的activity就结束掉它
                ActivityStackManager.getStack().pop();
                activity.finish();
            }
            if (callback != null) {
                callback.onFailed(-1, "拉取超时", null);
                callback = null;
            }
        }
    }

    /**
     * Looper.getMainLooper is used instead of the current thread's looper, so the instance can be
     * constructed from any thread.
     */
    public BKAdImpl() {
        mHandler = new Handler(Looper.getMainLooper());
        mRewardVideoWatchDogRunnable = new WatchDogRunnable();
    }

    /**
     * Called from the reward wrapper's show(), so the 60000 ms clock starts at display time, not
     * at load time.
     */
    private void startWatchDog(VideoAdCallback callback) {
        mRewardVideoWatchDogRunnable.setCallback(callback);
        mHandler.postDelayed(mRewardVideoWatchDogRunnable, 60000);
    }

    /**
     * Package-private so the reward listeners can call it. Clearing the callback as well as
     * removing the post means that a run which still happens will not call onFailed.
     */
    final void stopWatchDog() {
        mRewardVideoWatchDogRunnable.setCallback(null);
        mHandler.removeCallbacks(mRewardVideoWatchDogRunnable);
    }

    /**
     * Loads a splash ad and hands it back wrapped in SplashNativeAdImpl instead of attaching a
     * view. An SDK error, a null ad and a timeout all map to onFetchAdFail.
     */
    @Override
    public void fetchSplashNativeAd(Activity activity, AdConfigModel.AdPosItem item, SplashNativeAdCallback listener) {
        // The requested image size is the screen size capped at 1080x1920. For example, a
        // 1440x2560 screen asks for 1080x1920, while a 720x1280 screen asks for 720x1280.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(
                new AdSlot.Builder()
                        .setCodeId(item.adCodeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(Math.min(1080, ScreenUtils.getScreenWidth()),
                                Math.min(1920, ScreenUtils.getScreenHeight()))
                        .build(),
                new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        if (listener != null) {
                            listener.onFetchAdFail();
                        }
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        if (ad == null) {
                            if (listener != null) {
                                listener.onFetchAdFail();
                            }
                            return;
                        }

                        SplashNativeAdImpl wrapper = new SplashNativeAdImpl(ad, item);
                        listener.onFetchAdSuccess(wrapper);
                    }

                    @Override
                    public void onTimeout() {
                        if (listener != null) {
                            listener.onFetchAdFail();
                        }
                    }
                });
    }

    /**
     * Uses the same slot as fetchSplashNativeAd, but SplashLoadListener adds the SDK's splash view
     * to container itself. attachMode is not read here.
     */
    @Override
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem item, ViewGroup container, String attachMode, SplashAdCallback listener) {
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(
                new AdSlot.Builder()
                        .setCodeId(item.adCodeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(Math.min(1080, ScreenUtils.getScreenWidth()),
                                Math.min(1920, ScreenUtils.getScreenHeight()))
                        .build(),
                new SplashLoadListener(this, listener, item, container));
    }

    @Override
    public void attachSplashView(Activity activity, AdConfigModel.AdPosItem item, ViewGroup container, ViewGroup secondContainer, String attachMode, SplashViewCallback listener) {

    }

    /**
     * No SDK request is made: the listener is told of failure at once.
     */
    @Override
    public void attachNativeTemplateAd(Activity activityId, AdConfigModel.AdPosItem item, ViewGroup container, NativeTemplateAdCallback listener) {
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public void attachBannerView(Activity activity, AdConfigModel.AdPosItem item, ViewGroup container, BannerAdCallback listener) {
        // The banner is a 20:3 strip: its height is 3/20 of the screen width. For example, width
        // 1080 gives 1080/20f*3 = 162. The same width and height go to the slot and to the layout
        // params BannerLoadListener uses when it adds the view.
        int width = ScreenUtils.getScreenWidth();
        int height = (int) (ScreenUtils.getScreenWidth() / 20f * 3);
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerAd(new AdSlot.Builder()
                .setCodeId(item.adCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build(), new BannerLoadListener(this, listener, width, height, container));
    }

    /**
     * Feed ads request a fixed 640x320 image. adCount is raised to at least 1, so a config count
     * of 0 or below still asks for one ad. Each returned ad reaches the listener in its own
     * onFetchSucc.
     */
    @Override
    public void fetchNativeAd(Context context, AdConfigModel.AdPosItem item, NativeAdCallback listener) {
        TTAdSdk.getAdManager().createAdNative(context)
                .loadFeedAd(
                        new AdSlot.Builder()
                                .setCodeId(item.adCodeId)
                                .setSupportDeepLink(true)
                                .setImageAcceptedSize(640, 320)
                                .setAdCount(Math.max(1, item.adCount))
                                .build(),
                        new FeedLoadListener(this, listener, item));
    }

    @Override
    public void fetchNativeExpressAd(Context context, AdConfigModel.AdPosItem item, NativeExpressAdCallback listener) {
        // Express ads need an explicit size from config. If either dimension is 0, the fetch fails
        // with -1 before any SDK call. Only one ad is requested.
        if (item.localAdWidth == 0 || item.localAdHeight == 0) {
            listener.onFetchFail(-1, "未指定广告宽高");
            return;
        }
        TTAdSdk.getAdManager().createAdNative(context)
                .loadInteractionExpressAd(new AdSlot.Builder()
                        .setCodeId(item.adCodeId)
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(item.localAdWidth, item.localAdHeight)
                        .setAdCount(1)
                        .build(), new NativeExpressLoadListener(this, listener, item));

    }

    @Override
    public void fetchDrawFeedAd(Activity activity, AdConfigModel.AdPosItem item, DrawFeedAdCallback listener) {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(item.adCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1);
        AdSlot slot = builder.build();
        // Loads through the application-wide CommonContext.globalContext rather than the activity
        // passed in.
        TTAdSdk.getAdManager().createAdNative(CommonContext.globalContext).loadDrawFeedAd(slot, new DrawFeedLoadListener(this, listener, item));
    }

    /**
     * Creates the wrapper before loading and passes it to onCreate right away. The caller
     * therefore holds an object whose SDK ad is filled in later by RewardVideoLoadListener. The
     * slot disables deep links, passes an empty user ID and media extra, and sets orientation 1.
     */
    @Override
    public void fetchRewardVideoAd(final Activity activity, final AdConfigModel.AdPosItem item, final VideoAdCallback listener) {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(item.adCodeId)
                .setSupportDeepLink(false)
                .setAdCount(1)
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                .setUserID("")
                .setOrientation(1)
                .setMediaExtra("")
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(CommonContext.globalContext);

        RewardVideoAdImpl wrapper = new RewardVideoAdImpl(item) {
            @Override
            public void show(Activity activity) {
                // Armed before super.show, so the timeout runs even if showing never leads to
                // onAdShow.
                startWatchDog(listener);
                super.show(activity);
            }
        };
        if (listener != null) {
            listener.onCreate(wrapper);
        }
        ttAdNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this, listener, item, wrapper));
    }

    /**
     * Follows the same pattern as fetchRewardVideoAd, but without a watchdog. The wrapper is
     * created and announced through onCreate first, then filled by FullScreenVideoLoadListener.
     * The image size is fixed at 1080x1920 rather than taken from the screen.
     */
    @Override
    public void fetchFullScreenVideoAd(Activity activity, AdConfigModel.AdPosItem item, final VideoAdCallback listener) {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(item.adCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(CommonContext.globalContext);
        FullScreenVideoAdImpl wrapper = new FullScreenVideoAdImpl(item);
        if (listener != null) {
            listener.onCreate(wrapper);
        }
        ttAdNative.loadFullScreenVideoAd(adSlot, new FullScreenVideoLoadListener(this, listener, item, wrapper));
    }

    /**
     * Records a video click. It first sets the InteractionType stat param to app or landing, then
     * logs an event chosen by adPosLocal. Only positions 23, 24, 5 and 26 log an event; any other
     * position just gets the param set. A null item is ignored.
     */
    final void videoClickStatistics(AdConfigModel.AdPosItem item, boolean isAppAd) {
        if (item == null) {
            return;
        }
        item.putStatParam("InteractionType", isAppAd ? "app" : "landing");
        if (item.adPosLocal == 23) {
            AdStatUtils.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_CLICK",
                    item);
        }
        if (item.adPosLocal == 24) {
            AdStatUtils.adStatistics("AD_CHAPTER_END_VIDEO_CLICK",
                    item);
        }
        if (item.adPosLocal == 5) {
            AdStatUtils.adStatistics("AD_BOOK_VIEW_VIDEO_CLICK",
                    item);
        }
        if (item.adPosLocal == 26) {
            AdStatUtils.adStatistics("AD_NEW_CHAPTER_END_VIDEO_CLICK",
                    item);
        }
    }

    /**
     * Exposure counterpart of videoClickStatistics, with the same position checks, the same param
     * and the same null handling.
     */
    final void videoExposureStatistics(AdConfigModel.AdPosItem item, boolean isAppAd) {
        if (item == null) {
            return;
        }
        item.putStatParam("InteractionType", isAppAd ? "app" : "landing");
        if (item.adPosLocal == 23) {
            AdStatUtils.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_EXPOSURE",
                    item);
        }
        if (item.adPosLocal == 24) {
            AdStatUtils.adStatistics("AD_CHAPTER_END_VIDEO_EXPOSURE",
                    item);
        }
        if (item.adPosLocal == 5) {
            AdStatUtils.adStatistics("AD_BOOK_VIEW_VIDEO_EXPOSURE",
                    item);
        }
        if (item.adPosLocal == 26) {
            AdStatUtils.adStatistics("AD_NEW_CHAPTER_END_VIDEO_EXPOSURE",
                    item);
        }
    }

    /**
     * Builds the SDK configuration with the given app ID and initializes the SDK. Any Throwable,
     * including an Error, is printed and turned into a false return, so callers learn of failure
     * only from the result.
     */
    @Override
    public boolean init(Context context, String appId) {
        try {
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(appId)
                            //可选，true:播放视频时自动使用TextureView承载；false:使用SurfaceView承载
                            .useTextureView(true)
                            //可选，一般需要设置app的名字
                            .appName("必看小说")
                            //可选，标题栏主题
                            .titleBarTheme(0)
                            //可选，允许SDK展示通知栏提示
                            .allowShowNotify(true)
                            //可选，禁止SDK展示在锁屏页
                            .allowShowPageWhenScreenLock(false)
                            //可选，允许直接下载的网络类型
                            .directDownloadNetworkType(4, 5)
                            //可选，SDK日志打印控制
                            .debug(false)
                            //可选，不支持多进程
                            .supportMultiProcess(false)
                            .build());

            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onAppExit() {

    }

}

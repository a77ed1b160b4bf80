/*
 * Adapts the com.qq.e ad SDK to the app's ad contract. init stores the app id and starts the SDK.
 * Each fetch or attach method then builds one SDK ad object for the position's adCodeId, starts
 * its load, and relays SDK listener events to the caller's callback. Native results are delivered
 * through mainThread() and the inherited mHandler. Interstitial and reward-video loads go through
 * inner task objects that hold the SDK ad for their listeners. Splash ads are either fetched and
 * shown straight into a container, or wrapped in SplashADExt and handed back before any load
 * result. Reward-video exposure and click also send statistics events chosen by
 * adPosItem.adPosLocal.
 */
package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.melrevia.common.CommonApp;
import com.welvodor.breader.commonlib.a.c0.d_2;
import com.welvodor.breader.commonlib.a.c0.e_2;
import com.welvodor.breader.commonlib.a.c0.f;
import com.welvodor.breader.commonlib.a.c0.g;
import com.welvodor.breader.commonlib.a.c0.i;
import com.welvodor.breader.commonlib.a.c0.j;
import com.welvodor.breader.commonlib.a.c0.k;
import com.welvodor.breader.commonlib.a.c0.m;
import com.welvodor.breader.commonlib.a.r;
import com.welvodor.breader.commonlib.a.s;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.h;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

@Keep
public class BKAdImpl extends s implements r {

    /**
     * Set only by init. Every SDK constructor here except UnifiedInterstitialAD receives it, so
     * init must run before the fetch and attach methods or they pass null.
     */
    private String mAppId;

    /**
     * Any Throwable from the SDK setup, including Errors, is caught here. It is printed and
     * reported as a GDT_INIT_EXCEPTION event carrying the throwable's message, so a failed setup
     * never reaches the caller.
     */
    private void initGdtAD(Context context, String appId) {
        try {
            GDTADManager.getInstance().initWith(context, appId);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            EventStatistics.onEvent(CommonApp.globalContext, "GDT_INIT_EXCEPTION",
                    "errorMsg",
                    throwable.getMessage());
        }
    }

    @Override
    public boolean init(Context context, String appId) {
        // The id is stored before the SDK call, so mAppId is set even if initGdtAD catches a
        // failure.
        mAppId = appId;
        initGdtAD(context, appId);
        // Returns true whether or not the SDK setup threw; a failure shows up only in the
        // statistics event.
        return true;
    }

    @Override
    public void onAppExit() {

    }

    @Override
    public void fetchNativeExpressAd(Context context, AdConfigModel.AdPosItem adPosItem, final e_2 callback) {
        // Loads an interstitial, not a native express ad. The context must be an Activity and a
        // non-null callback must also be an f, or these casts throw ClassCastException.
        new FetchInterstitialAdTask((Activity) context, adPosItem, callback).fetchUnifiedInterstitialAD();
    }

    @Override
    public void fetchNativeAd(final Context context, final AdConfigModel.AdPosItem adPosItem, final g callback) {
        // One NativeUnifiedAD per call. Its listener turns each loaded item into a GDTNativeAd for
        // callback.onFetchSucc, or reports onFetchFail.
        NativeUnifiedAD nativeAD = new NativeUnifiedAD(context, mAppId, adPosItem.adCodeId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                // Each non-null item triggers its own onFetchSucc, so a request for three ads can
                // call the callback three times. If every item is null, the callback is not called
                // at all.
                if (adList != null && !adList.isEmpty()) {
                    for (final NativeUnifiedADData ad : adList) {
                        if (ad == null) {
                            continue;
                        }
                        if (callback != null) {
                            // When mainThread() is true the callback runs in place; otherwise the
                            // same call is posted to mHandler so it runs later on that handler's
                            // thread.
                            if (mainThread()) {
                                callback.onFetchSucc(new GDTNativeAd(ad, adPosItem));
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFetchSucc(new GDTNativeAd(ad, adPosItem));
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // A null or empty list is reported as failure code -1, again routed through
                    // mainThread() or mHandler.
                    if (callback != null) {
                        if (mainThread()) {
                            callback.onFetchFail(-1, "adList == null ", adPosItem);
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFetchFail(-1, "adList == null ", adPosItem);
                                }
                            });
                        }
                    }
                }

            }

            @Override
            public void onNoAD(final AdError adError) {
                if (callback != null) {
                    if (mainThread()) {
                        // adError is dereferenced without a null check on both the direct and the
                        // posted path.
                        callback.onFetchFail(adError.getErrorCode(), adError.getErrorMsg(), adPosItem);
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFetchFail(adError.getErrorCode(), adError.getErrorMsg(), adPosItem);
                            }
                        });
                    }
                }
            }
        });
        // NOConfirm is the SDK's policy constant for app-download clicks on these ads.
        nativeAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        // The count is clamped to at least 1. An adCount of 0 or -2 requests 1 ad, and an adCount
        // of 3 requests 3.
        nativeAD.loadData(Math.max(1, adPosItem.adCount));
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, final AdConfigModel.AdPosItem adPosItem, final m callback) {
        // Loading and event relay are delegated to FetchRewardVideoTask, which hands the wrapped
        // ad to callback.onCreate before the load starts.
        FetchRewardVideoTask fetchRewardVideoTask = new FetchRewardVideoTask(activity, adPosItem, callback);
        fetchRewardVideoTask.fetch();
    }

    @Override
    public void fetchDrawFeedAd(Activity activity, AdConfigModel.AdPosItem adPosItem, d_2 callback) {
        // Fails right away with code -1 and creates no SDK object; a null callback makes this a
        // no-op.
        if (callback != null) {
            callback.onFetchFail(-1, "gdt暂不支持drawFeedAd");
        }
    }

    @Override
    public void fetchSplashNativeAd(Activity activity, final AdConfigModel.AdPosItem adPosItem, final h callback) {
        // The wrapper starts with no lifecycle callback. Close, click and show events are
        // forwarded only after setSplashAdLifeCircleCallback installs one, and events fired before
        // that are dropped.
        final SplashADExt splashADExt = new SplashADExt(null);
        splashADExt.build(activity, mAppId, adPosItem.adCodeId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (splashADExt.getSplashAdLifeCircleCallback() != null) {
                    splashADExt.getSplashAdLifeCircleCallback().onAdClose();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Calls callback without a null check, so callback must be non-null.
                callback.onFetchAdFail();
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                if (splashADExt.getSplashAdLifeCircleCallback() != null) {
                    splashADExt.getSplashAdLifeCircleCallback().onAdClick();
                }
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {
                if (splashADExt.getSplashAdLifeCircleCallback() != null) {
                    splashADExt.getSplashAdLifeCircleCallback().onAdShow();
                }
            }

            @Override
            public void onADLoaded(long l) {

            }
        }, 5000);

        // Success is reported at once, before the SDK has loaded anything, so the same callback
        // can later also get onFetchAdFail from onNoAD.
        callback.onFetchAdSuccess(new GDTSplashCacheAd(splashADExt, adPosItem));
    }

    @Override
    public void attachNativeTemplateAd(Activity activity, final AdConfigModel.AdPosItem adPosItem, final ViewGroup adContainer, final i callback) {
        // FULL_WIDTH with AUTO_HEIGHT makes the template span the container width, with its height
        // decided by the SDK.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), mAppId, adPosItem.adCodeId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                if (adList != null && !adList.isEmpty()) {
                    // Only the first view is used even if more arrive. It replaces everything
                    // already in adContainer and is rendered after it is attached.
                    final NativeExpressADView nativeExpressADView = adList.get(0);
                    adContainer.removeAllViews();
                    adContainer.addView(nativeExpressADView);
                    nativeExpressADView.render();
                } else {
                    if (callback != null) {
                        // An empty load, a render failure and onNoAD all map to the same
                        // argument-less onAdFailed.
                        callback.onAdFailed();
                    }
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {

            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
            }


            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
            }

            @Override
            public void onNoAD(AdError adError) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }


        });
        // Video templates autoplay muted under auto-play policy 1, and exactly one ad is
        // requested.
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(1)
                .setAutoPlayMuted(true).build());
        nativeExpressAD.loadAD(1);
    }

    /**
     * This overload passes skipContainer to SplashAD as the skip view and forwards countdown ticks
     * to listener.onAdSecondTick. Clicks are not forwarded.
     */
    @Override
    public void attachSplashView(Activity activity, final AdConfigModel.AdPosItem adPosItem, ViewGroup container, ViewGroup skipContainer, String fetchType, final k listener) {
        // 设置开屏可接受的最大超时时长
        new SplashAD(activity, skipContainer, mAppId, adPosItem.adCodeId, new SplashADListener() {
            @Override
            public void onADClicked() {
            }

            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onADTick(long l) {
                if (listener != null) {
                    listener.onAdSecondTick(l);
                }

            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onADLoaded(long l) {

            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    // The code and message are joined with no separator; code 12 with message
                    // "abc" gives "12abc".
                    listener.onAdFail(String.valueOf(adError.getErrorCode()) + adError.getErrorMsg(), adPosItem);
                }
            }
        }, 5000).fetchAndShowIn(container);
    }

    /**
     * Unlike the overload above, this one uses the SDK's own skip view, forwards clicks, and
     * ignores ticks.
     */
    @Override
    public void attachSplashView(Activity activity, final AdConfigModel.AdPosItem adPosItem, ViewGroup container, String fetchType,
                                 final j listener) {
        // 设置开屏可接受的最大超时时长
        new SplashAD(activity, mAppId, adPosItem.adCodeId, new SplashADListener() {
            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onADLoaded(long l) {

            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    listener.onAdFail(String.valueOf(adError.getErrorCode()) + adError.getErrorMsg(), adPosItem);
                }
            }
        }, 5000).fetchAndShowIn(container);
    }


    @Override
    public void attachBannerView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, com.welvodor.breader.commonlib.a.c0.c_2 callback) {
    }

    /**
     * Keeps the activity, position and callback as fields so the SDK listener can reach them after
     * fetchUnifiedInterstitialAD returns.
     */
    private class FetchInterstitialAdTask {
        private Activity mActivity;
        private AdConfigModel.AdPosItem mAdPosItem;
        private f mCallback;
        UnifiedInterstitialAD mUnifiedInterstitialAD;

        public FetchInterstitialAdTask(Activity context, AdConfigModel.AdPosItem adPosItem, e_2 callback) {
            mActivity = context;
            mAdPosItem = adPosItem;
            // Cast here so the listener can call the interstitial-specific methods; a non-null
            // callback of another e_2 type fails at construction.
            mCallback = (f) callback;
        }

        public void fetchUnifiedInterstitialAD() {
            // The listener reads mUnifiedInterstitialAD inside onADReceive. The field is assigned
            // when this constructor returns, before loadAD runs, so the wrapper it builds sees the
            // loaded ad.
            mUnifiedInterstitialAD = new UnifiedInterstitialAD(mActivity, mAdPosItem.adCodeId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    if (mCallback != null) {
                        // Only this success path creates the GDTInterstitialAd. Exposure, click
                        // and close are reported on the callback itself along with mAdPosItem.
                        mCallback.onFetchSuccess(new GDTInterstitialAd(mUnifiedInterstitialAD, mAdPosItem));
                    }
                }

                @Override
                public void onNoAD(com.qq.e.comm.util.AdError adError) {
                    if (mCallback != null) {
                        mCallback.onFetchFail(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADExposure() {
                    if (mCallback != null) {
                        mCallback.onExpressAdExposure(mAdPosItem);
                    }
                }

                @Override
                public void onADClicked() {
                    if (mCallback != null) {
                        mCallback.onExpressAdClick(mAdPosItem);
                    }
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    if (mCallback != null) {
                        mCallback.onExpressAdClose(mAdPosItem);
                    }
                }

                @Override
                public void onVideoCached() {

                }
            });
            // The load starts only after the field is set, because the listener's onADReceive
            // depends on it.
            mUnifiedInterstitialAD.loadAD();
        }
    }

    /**
     * Holds the reward-video ad and its callback for the life of one load. Unlike
     * FetchInterstitialAdTask it keeps m without a cast.
     */
    private class FetchRewardVideoTask {
        AdConfigModel.AdPosItem adPosItem;
        m callback;
        RewardVideoAD mRewardVideoAD;
        Activity activity;

        FetchRewardVideoTask(Activity activity, AdConfigModel.AdPosItem adPosItem, m callback) {
            this.adPosItem = adPosItem;
            this.callback = callback;
            this.activity = activity;
        }

        void fetch() {
            // A null activity is replaced by the top of ActivityStack; if that stack is empty too,
            // the SDK receives whatever peek returns.
            if (activity == null) {
                activity = com.welvodor.breader.commonlib.external.ActivityStack.getStack().peek();
            }
            mRewardVideoAD = new RewardVideoAD(activity, mAppId, adPosItem.adCodeId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    if (callback != null) {
                        callback.onLoad();
                    }
                }

                @Override
                public void onVideoCached() {
                    if (callback != null) {
                        callback.onCached();
                    }
                }

                @Override
                public void onADShow() {

                }

                @Override
                public void onADExpose() {
                    // Exposure goes to the callback first, then to the statistics event chosen by
                    // adPosLocal.
                    if (callback != null) {
                        callback.onShow();
                    }
                    videoExposureStatistics(adPosItem);
                }

                @Override
                public void onReward(Map<String, Object> map) {

                }

                @Override
                public void onADClick() {
                    if (callback != null) {
                        callback.onClick();
                    }
                    videoClickStatistics(adPosItem);

                }

                @Override
                public void onVideoComplete() {
                    if (callback != null) {
                        callback.onPlayCompletion();
                    }
                }

                @Override
                public void onADClose() {
                    if (callback != null) {
                        callback.onClose();
                    }
                }

                @Override
                public void onError(AdError adError) {
                    // Failure is forwarded only when both callback and adError are non-null.
                    if (callback != null && adError != null) {
                        callback.onFailed(adError.getErrorCode(), adError.getErrorMsg(), adPosItem);
                    }
                }
            });

            if (callback != null) {
                // The wrapper is handed out before loadAD, so the caller holds a GDTRewardVideoAd
                // before any load, cache or error event arrives.
                callback.onCreate(new GDTRewardVideoAd(mRewardVideoAD, adPosItem));
            }

            // 加载广告
            mRewardVideoAD.loadAD();
        }
    }

    /**
     * A null position is ignored. Otherwise one AD_SPLASH_EXPOSURE report goes through
     * c_2.adStatistics, then the splash exposure event is tracked.
     */
    public void splashExposureStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_SPLASH_EXPOSURE", adPosItem);
        // 神策数据埋点
        com.welvodor.breader.commonlib.log.sensorDataEvent.AdExposureEvent.trackSplashEvent(adPosItem);
    }

    /**
     * A null position is ignored. The ad category is set to "splash" before the click is reported
     * through c_2.adStatistics and the click event tracker.
     */
    public void splashClickStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        // 设置广告类型
        BKEventUtils.setupAdCategory(adPosItem, "splash");

        com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_SPLASH_CLICK", adPosItem);
        // 神策数据埋点
        com.welvodor.breader.commonlib.log.sensorDataEvent.AdClickEvent.trackSplashEvent(adPosItem);

    }

    /**
     * The position is tagged with InteractionType "unknown" first. Then one event name is picked
     * from adPosLocal: for example 24 sends AD_CHAPTER_END_VIDEO_EXPOSURE. Any value other than
     * 23, 24, 5 or 26 adds only the tag.
     */
    private void videoExposureStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        // The tag is written before any event is sent, so whichever event fires below carries it.
        adPosItem.putStatParam("InteractionType", "unknown");

        // The four values are distinct, so at most one of these independent checks sends an event.
        if (adPosItem.adPosLocal == 23) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_EXPOSURE", adPosItem);
        }
        if (adPosItem.adPosLocal == 24) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_CHAPTER_END_VIDEO_EXPOSURE", adPosItem);

        }
        if (adPosItem.adPosLocal == 5) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_BOOK_VIEW_VIDEO_EXPOSURE", adPosItem);
        }

        if (adPosItem.adPosLocal == 26) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_NEW_CHAPTER_END_VIDEO_EXPOSURE", adPosItem);

        }
    }

    /**
     * Mirrors videoExposureStatistics with the click event names. For example, adPosLocal 5 sends
     * AD_BOOK_VIEW_VIDEO_CLICK, and unmatched values add only the tag.
     */
    private void videoClickStatistics(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        adPosItem.putStatParam("InteractionType", "unknown");
        if (adPosItem.adPosLocal == 23) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_BOOK_VIEW_HEAD_VIDEO_CLICK", adPosItem);
        }
        if (adPosItem.adPosLocal == 24) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_CHAPTER_END_VIDEO_CLICK", adPosItem);
        }
        if (adPosItem.adPosLocal == 5) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_BOOK_VIEW_VIDEO_CLICK", adPosItem);
        }

        if (adPosItem.adPosLocal == 26) {
            com.welvodor.breader.commonlib.a.c_2.adStatistics("AD_NEW_CHAPTER_END_VIDEO_CLICK", adPosItem);
        }
    }

    // 持有GDT开屏 的封装Ext
    public class SplashADExt {
        /**
         * Null until build runs, so getSplashAD returns null before then.
         */
        private SplashAD splashAD;
        /**
         * May be null or replaced at any time. The splash listener in fetchSplashNativeAd reads it
         * on every event, so the latest value set wins.
         */
        private com.welvodor.breader.commonlib.advertisement.splash.f lifeCircleCallback;

        public SplashADExt(com.welvodor.breader.commonlib.advertisement.splash.f callback) {
            lifeCircleCallback = callback;
        }

        /**
         * Only constructs the SplashAD with the given delay. Fetching and showing are left to
         * whoever calls getSplashAD.
         */
        public void build(Activity activity, String appid, String placementId, SplashADListener adListener, int fetchDelay) {
            splashAD = new SplashAD(activity, appid, placementId, adListener, fetchDelay);

        }

        public SplashAD getSplashAD() {
            return this.splashAD;
        }

        public com.welvodor.breader.commonlib.advertisement.splash.f getSplashAdLifeCircleCallback() {
            return lifeCircleCallback;
        }

        /**
         * Installing a callback after the SplashAD exists still works, because listener events
         * look it up each time they fire.
         */
        public void setSplashAdLifeCircleCallback(com.welvodor.breader.commonlib.advertisement.splash.f splashAdLifeCircleCallback) {
            lifeCircleCallback = splashAdLifeCircleCallback;
        }
    }

}

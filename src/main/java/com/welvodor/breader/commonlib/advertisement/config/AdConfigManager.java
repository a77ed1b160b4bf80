/*
 * Holds ad-position data in static state shared by every caller, keyed by position number, and
 * fills it from ad-config requests. When the backup strategy is off, requestAdConfig issues many
 * requestAdListConfigInternal calls. Each success stores the response in sConfigModel, merges its
 * positions into sAdInfoMap, notifies a listener and then runs flag-specific preloading through
 * checkFlag. When the strategy is on, the work goes to AdSdkInitializer and AdDataManager on a
 * one-thread pool instead. Callers take an ad through getAvailableAdPosItemAndSupplement, which
 * filters by ad type and may request a refill through supplementAdPosItem and
 * requestAndSupplementAdConfig, with requestingPosition blocking duplicate refills. Splash config
 * is fetched on its own path, its picture is downloaded and the result is saved to preferences.
 */
package com.welvodor.breader.commonlib.advertisement.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melrevia.common.utils.ImageUtils;
import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.ad.AdPreloadManager;
import com.welvodor.breader.commonlib.ad.AdErrorReporter;
import com.welvodor.breader.commonlib.ad.RewardVideoAdPreloader;
import com.welvodor.breader.commonlib.ad.ReadRewardAdPreloader;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdManager;
import com.welvodor.breader.commonlib.config.AdStrategyConfig;
import com.welvodor.breader.commonlib.bus.AdInitFinishEvent;
import com.welvodor.breader.commonlib.external.AppConfigManager;
import com.welvodor.breader.commonlib.download.ImageDownloadTask;
import com.welvodor.breader.commonlib.model.AppConfigInfo;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.utils.CustomThreadFactory;
import com.welvodor.breader.commonlib.view.indicator.utils.ScreenUtils;
import com.welvodor.breader.commonlib.config.AdPositionConfig;
import com.welvodor.breader.commonlib.external.ExternalAdConfig;
import com.welvodor.breader.commonlib.advertisement.AdInfoManager;
import com.welvodor.breader.commonlib.ad.AdDataManager;
import com.welvodor.breader.commonlib.ad.AdSdkInitializer;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.melrevia.common.CommonApp;
import com.melrevia.common.net.callback.DownloadCallback;
import com.melrevia.common.net.callback.RequestCallback;
import com.melrevia.common.utils.GsonUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so all callers share one map, one config model and one set of in-flight
 * refills.
 */
public class AdConfigManager {
    /**
     * When true, the next refill of position 5 is sent as the first book-view supplement, and the
     * flag is reset so only that one request carries the mark.
     */
    private static boolean sIsFirstBookViewSupplement;

    /**
     * Receives the outcome of requestAdListConfigInternal: onSuccess with the parsed model, or
     * onFailed when the request fails. An empty position string calls neither.
     */
    public interface RequestAdConfigListener {
        void onSuccess(AdConfigModel adConfigModel);
        void onFailed();
    }

    /**
     * Tags passed to requestAdListConfigInternal. After a successful response, checkFlag maps some
     * of them to preload work. DEFAULT, BOOK_VIEW_AD, TWO_AD, FOUR_AD, LUCKY_BOX_AD,
     * REWARD_DIALOG_AD, NEW_BOOK_SHELF_AD and TASK_CENTER_RED_PACKET_AD hit checkFlag's default
     * branch and trigger nothing.
     */
    public interface REQUEST_FLAG {
        String DEFAULT = "DEFAULT";
        //红包和底栏
        String RED_PACKET_AD = "RED_PACKET_AD";
        String BOOK_VIEW_AD = "BOOK_VIEW_AD";
        String ONE_AD = "ONE_AD";
        String TWO_AD = "TWO_AD";
        //缓存开屏广告
        String SPLASH_CACHE_AD = "SPLASH_CACHE_AD";
        String THREE_AD = "THREE_AD";
        String FOUR_AD = "FOUR_AD";
        String BOTTOM_AD = "BOTTOM_AD";
        //阅读奖励
        String READ_REWARD_AD = "READ_REWARD_AD";
        //幸运奖励
        String LUCKY_PRIZE_REWARD_VIDEO_AD = "LUCKY_PRIZE_REWARD_VIDEO_AD";

        String SINGLE_LUCKY_PRIZE_AD = "SINGLE_LUCKY_PRIZE_AD";

        String LUCKY_BOX_AD = "LUCKY_BOX_AD";

        String REWARD_DIALOG_AD = "REWARD_DIALOG_AD";

        String LUCKY_PRIZE_GUIDE_AD = "LUCKY_PRIZE_GUIDE_AD";

        //新书架
        String NEW_BOOK_SHELF_AD = "NEW_BOOK_SHELF_AD";

        //任务中心红包
        String TASK_CENTER_RED_PACKET_AD = "TASK_CENTER_RED_PACKET_AD";
    }

    /**
     * Values of AdPosInfo.hasData. Lookups treat HAVE_AD_DATA as usable, and supplementAdPosItem
     * skips refills for NO_AD_DATA.
     */
    public static final int NO_AD_DATA = 0;
    public static final int HAVE_AD_DATA = 1;

    /**
     * Core and maximum size are both 1, so queued tasks run one at a time in order. Once 1000
     * tasks are waiting, DiscardPolicy drops new ones without any error.
     */
    public static ThreadPoolExecutor PRELOAD_AD_THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
            1, 1, 60, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(1000), new CustomThreadFactory("preload-ad-log"), new ThreadPoolExecutor.DiscardPolicy());

    //当前支持的广告商
    private static int sSupportAdvertisers;
    //是否给全局开启广告权限
    private static boolean sAdAvailable;
    /**
     * Target that adConfigListener forwards to. While it is null, forwarded callbacks are dropped.
     */
    private static RequestAdConfigListener mAdConfigListener;
    /**
     * Position number to its info. ensureAdInfoMap and setAdPosInfo fill it, and a later response
     * for the same position replaces the earlier entry. It is only read while the backup strategy
     * is off.
     */
    private static Map<Integer, AdConfigModel.AdPosInfo> sAdInfoMap = new HashMap<Integer, AdConfigModel.AdPosInfo>();
    /**
     * Model from the most recent successful requestAdListConfigInternal call, or from
     * setAdConfigModel. The countdown and probability getters below read whichever model was
     * stored last.
     */
    private static AdConfigModel sConfigModel;
    //是否显示广告调试信息
    private static boolean sShowDebugInfo = PreferenceUtils.getPreferences("KEY_SHOW_AD_DEBUG_INFO", false);
    //是否显示广告概率调试信息
    private static boolean sProbabilityShowDebugInfo = PreferenceUtils.getPreferences("KEY_SHOW_PROBABILITY_DEBUG_INFO", false);
    public static AdConfigModel.AdPosItem adPosItem = null;

    //转发给mAdConfigListener的回调
    private static RequestAdConfigListener adConfigListener = new RequestAdConfigListener() {
        @Override
        public void onSuccess(AdConfigModel adConfigModel) {
            // mAdConfigListener is read when the callback runs, not when the request is issued, so
            // a listener set in between still receives the result.
            if (mAdConfigListener != null) {
                mAdConfigListener.onSuccess(adConfigModel);
            }
        }

        @Override
        public void onFailed() {
            if (mAdConfigListener != null) {
                mAdConfigListener.onFailed();
            }
        }
    };
    /**
     * Positions with a refill request in flight. The entry is added before the request and removed
     * on every callback path, so a failed or empty response does not block later refills.
     */
    private static Set<Integer> requestingPosition = new HashSet<>();

    /**
     * 是否显示广告测试
     */
    public static boolean adTestAvaiable() {
        // Beyond the check, this has the side effects of getAvailableAdPosItemAndSupplement for
        // position 66: it may start a refill and it stamps adPosLocal on the item.
        return getAvailableAdPosItemAndSupplement(66) != null;
    }

    public static void cacheSplashAd() {
        // Same request as requestSplashAdConfig: the response is saved to preferences, not to
        // sAdInfoMap.
        requestSplashAdConfig();
    }

    public static boolean isShowDebugInfo() {
        return sShowDebugInfo;
    }

    /**
     * Changes only the in-memory flag; the preference that seeded it when the class loaded is not
     * written here.
     */
    public static void setShowDebugInfo(boolean showAdInfo) {
        sShowDebugInfo = showAdInfo;
    }

    public static boolean isShowToastProbabilityInfo() {
        return sProbabilityShowDebugInfo;
    }

    /**
     * Like setShowDebugInfo, this does not persist the value, so the preference is read again only
     * when the class next loads.
     */
    public static void setShowToastProbabilityInfo(boolean showAdInfo) {
        sProbabilityShowDebugInfo = showAdInfo;
    }

    /**
     * Merges by adPos, replacing any existing entry for that position. Null entries and a null or
     * empty list go to AdErrorReporter with the flag as a prefix; requestAdListConfigInternal
     * passes its position string as that flag.
     */
    public static void ensureAdInfoMap(String flag, List<AdConfigModel.AdPosInfo> adPosInfoList) {
        if (adPosInfoList != null && adPosInfoList.size() != 0) {
            for (AdConfigModel.AdPosInfo adPosInfo : adPosInfoList) {
                if (adPosInfo != null) {
                    sAdInfoMap.put(adPosInfo.adPos, adPosInfo);
                } else {
                    AdErrorReporter.commonExceptionEvent("ensureAdInfoMap", flag + "adPosInfo == null");
                }
            }
        } else {
            AdErrorReporter.commonExceptionEvent("ensureAdInfoMap", flag + "_adPosInfoList == null || adPosInfoList.size() == 0");
        }
    }

    /**
     * 存在广告数据
     */
    public static boolean existBookViewAdData() {
        // The positions come from ExternalAdConfig's book-view list. Each is looked up through
        // getAdPosInfo, so the backup strategy and the video-dialog rule for positions 5, 10, 13,
        // 17 and 19 both apply.
        List<AppStaticConfigInfo.AdStaticConfig> list = ExternalAdConfig.getInstance().getBookViewAdList();
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (AppStaticConfigInfo.AdStaticConfig staticConfig : list) {
            if (staticConfig == null) {
                continue;
            }
            AdConfigModel.AdPosInfo adPosInfo = getAdPosInfo(staticConfig.getAdPos());
            if (adPosInfo != null && adPosInfo.hasData == HAVE_AD_DATA) {
                return true;
            }
        }

        return false;
    }

    /**
     * 幸运红包存在广告数据
     */
    public static boolean existLuckyPrizeAdData() {
        String pos = AdPositionConfig.getInstance().getLuckyPrizeAdPosInfo();
        // Example: "5,10" checks position 5 and then 10, returning true at the first with hasData
        // == HAVE_AD_DATA. Integer.parseInt throws NumberFormatException on an entry that is not a
        // plain integer, such as " 10" with a space.
        String[] posArray = pos.split(",");
        for (String s : posArray) {
            AdConfigModel.AdPosInfo adPosInfo = getAdPosInfo(Integer.parseInt(s));
            if (adPosInfo != null && adPosInfo.hasData == HAVE_AD_DATA) {
                return true;
            }
        }

        return false;
    }

    public static void clearRewardVideoAdInfo() {
        // A null list makes this a no-op; otherwise each reward-video position is cleared and
        // refilled through clearSpecialPositionAdInfo.
        List<AppStaticConfigInfo.AdStaticConfig> list = AdPositionConfig.getInstance().getRewardVideoPosList();
        if (list == null) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            clearSpecialPositionAdInfo(list.get(i).getAdPos());
        }
    }

    public static void clearSpecialPositionAdInfo(int adPos) {
        // With the backup strategy, AdInfoManager both removes and refills the data. Otherwise
        // the local list is cleared and a refill is requested.
        if (AdStrategyConfig.getInstance().backUpAdStrategyOpen()) {
            AdInfoManager.getInstance().removeAndSupplyAdData(adPos);
        } else {
            AdConfigModel.AdPosInfo adPosInfo = getAdPosInfo(adPos);
            if (adPosInfo == null) {
                return;
            }
            List<AdConfigModel.AdPosItem> adPosList = adPosInfo.adList;
            if (adPosList == null) {
                return;
            }
            // An already empty list needs no clear, only a refill. supplementAdPosItem still
            // returns early when hasData is NO_AD_DATA or needSupplement() is false.
            if (adPosList.size() == 0) {
                supplementAdPosItem(adPos);
                return;
            }
            // Clearing first makes the size thresholds in supplementAdPosItem see an empty list,
            // so the refill request is sent whenever that method gets past its early checks.
            adPosList.clear();
            supplementAdPosItem(adPos);
        }
    }

    /**
     * 释放广告数据
     */
    public static void releaseAdData() {
        // Clears only sAdInfoMap. sConfigModel and requestingPosition keep their contents.
        if (sAdInfoMap.size() == 0) {
            return;
        }
        sAdInfoMap.clear();
    }

    public static AdConfigModel.RewardTitleList getRewardTitleList() {
        if (sConfigModel == null) {
            return null;
        }
        return sConfigModel.rewardTitleList;
    }

    /**
     * Returns 0 when no model or video config is stored.
     */
    public static int getReadRewardDialogCountdown() {
        if (sConfigModel != null && sConfigModel.videoAdConfig != null) {
            return sConfigModel.videoAdConfig.readRewardDialogCountdown;
        }
        return 0;
    }

    /**
     * Without a stored model or video config, this falls back to 5; getFloatAdCountDown below does
     * the same.
     */
    public static int getPicFloatAdCountDown() {
        if (sConfigModel != null && sConfigModel.videoAdConfig != null) {
            return sConfigModel.videoAdConfig.floatAdPicCountdown;
        }

        return 5;
    }

    public static int getFloatAdCountDown() {
        if (sConfigModel != null && sConfigModel.videoAdConfig != null) {
            return sConfigModel.videoAdConfig.floatAdCountdown;
        }

        return 5;
    }

    /**
     * Only positions 5, 23, 24 and 26 map to a configured countdown. Any other position, or no
     * stored config, returns 5, because the switch has no default branch and falls out to the
     * final return.
     */
    public static int getVideoCountdownByPosition(int position) {
        if (sConfigModel != null && sConfigModel.videoAdConfig != null) {
            switch (position) {
                case 5:
                    return sConfigModel.videoAdConfig.bookviewVideoCountdown;
                case 24:
                case 26:
                    return sConfigModel.videoAdConfig.chapterEndVideoCountdown;
                case 23:
                    return sConfigModel.videoAdConfig.bookviewHeadVideoCountdown;
            }
        }

        return 5;
    }

    /**
     * Returns 0 until a model is stored.
     */
    public static int getLdRewardDelayTime() {
        if (sConfigModel == null) {
            return 0;
        }
        return sConfigModel.ldRewardDelayTime;
    }

    public static int getFloatAdTitleShowDelay() {
        if (sConfigModel != null && sConfigModel.videoAdConfig != null) {
            return sConfigModel.videoAdConfig.floatAdTitleShowDelay;
        }
        return 0;
    }

    public static int getPicFloatAdTitleShowDelay() {
        if (sConfigModel != null && sConfigModel.videoAdConfig != null) {
            return sConfigModel.videoAdConfig.floatAdPicShowDelay;
        }
        return 0;
    }

    public static int getDlRewardDelayTime() {
        if (sConfigModel == null) {
            return 0;
        }
        return sConfigModel.dlRewardDelayTime;
    }

    /**
     * Only stored and returned here; nothing in this class reads it to decide whether to request
     * ads.
     */
    public static boolean isGlobalAdAvailable() {
        return sAdAvailable;
    }

    public static void setGlobalAdAvailable(boolean globalAdAvailable) {
        sAdAvailable = globalAdAvailable;
    }

    /**
     * 根据请求标记执行后续的预加载
     *
     * @param flag 请求标记
     */
    private static void checkFlag(String flag) {
        // Mapping an empty or null flag to DEFAULT matters because a switch on a null String
        // throws NullPointerException. DEFAULT then hits the default branch and does nothing.
        if (TextUtils.isEmpty(flag)) {
            flag = REQUEST_FLAG.DEFAULT;
        }

        switch (flag) {
            // Preloads happen only for the unlimited group. requestFakeExposureAdConfig also sends
            // this flag, so its success triggers the same preloads.
            case REQUEST_FLAG.RED_PACKET_AD:
                if (AppConfigManager.getInstance().isUnlimitedGroup()) {
                    AdPreloadManager.getInstance().preloadRedPacket();
                    AdPreloadManager.getInstance().preloadBottomingAd();
                }
                break;
            case REQUEST_FLAG.READ_REWARD_AD:
                // Chooses between the newer ReadRewardAdPreloader and the older AdPreloadManager
                // path; the ONE_AD branch below uses the same switch.
                if (AdPreloadManager.getInstance().useNewAdCacheStrategy()) {
                    ReadRewardAdPreloader.getInstance().preloadReadRewardAd();
                } else {
                    AdPreloadManager.getInstance().preloadReadReward();
                }
                break;
            case REQUEST_FLAG.LUCKY_PRIZE_REWARD_VIDEO_AD:
                RewardVideoAdPreloader.getInstance().preloadLuckyPrizeRewardVideoAd();
                break;
            case REQUEST_FLAG.BOTTOM_AD:
                SplashAdManager.getInstance().cacheSplashBottomingAd();
                break;
            case REQUEST_FLAG.ONE_AD:
                // Posts an init event marked as book-store floating, not splash caching, and then
                // runs the read-reward preload.
                AdInitFinishEvent adInitFinishEvent = new AdInitFinishEvent();
                adInitFinishEvent.isCacheSplash = false;
                adInitFinishEvent.isBookStoreFloating = true;
                EventBus.getDefault().post(adInitFinishEvent);
                if (AdPreloadManager.getInstance().useNewAdCacheStrategy()) {
                    ReadRewardAdPreloader.getInstance().preloadReadRewardAd();
                } else {
                    AdPreloadManager.getInstance().preloadReadReward();
                }
                break;
            case REQUEST_FLAG.THREE_AD:
                AdInitFinishEvent minit = new AdInitFinishEvent();
                minit.isBookShelfBanner = true;
                EventBus.getDefault().post(minit);
                break;
            case REQUEST_FLAG.LUCKY_PRIZE_GUIDE_AD:
                AdPreloadManager.getInstance().preloadLuckyGuideAd();
                break;
            case REQUEST_FLAG.SPLASH_CACHE_AD:
                // Posts an event marked for splash caching; no request in this class sends this
                // flag.
                AdInitFinishEvent minit2 = new AdInitFinishEvent();
                minit2.isCacheSplash = true;
                EventBus.getDefault().post(minit2);
                break;
            case REQUEST_FLAG.SINGLE_LUCKY_PRIZE_AD:
                AdPreloadManager.getInstance().preloadBottomingAd();
                AdPreloadManager.getInstance().preloadSingleLuckyPrizeAd();
                break;
            default:
                break;
        }
    }

    /**
     * 请求广告位数据
     */
    public static void requestAdConfig() {
        // The task runs on the single pool thread in this order: SDK init, ad data init, bottoming
        // preload, then the group- and strategy-dependent preloads. The caller returns at once,
        // and the task is silently dropped if the pool's queue is full.
        if (AdStrategyConfig.getInstance().backUpAdStrategyOpen()) {
            System.currentTimeMillis();
            PRELOAD_AD_THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    System.currentTimeMillis();
                    //初始化SDK
                    AdSdkInitializer.getInstance().initAdSdk();
                    //请求广告数据
                    AdDataManager.getInstance().initAdData();
                    AdPreloadManager.getInstance().preloadBottomingAd();
                    if (AppConfigManager.getInstance().isUnlimitedGroup()) {
                        AdPreloadManager.getInstance().preloadUnLimitedAd();
                    }
                    if (AdPreloadManager.getInstance().useNewAdCacheStrategy()) {
                        ReadRewardAdPreloader.getInstance().preloadReadRewardAd();
                    } else {
                        AdPreloadManager.getInstance().preloadReadReward();
                    }
                    System.currentTimeMillis();
                }
            });
            System.currentTimeMillis();
        } else {
            // Without the backup strategy, every position group is requested directly through
            // requestAdListConfigInternal.
            requestAdConfigInternal();
        }
    }

    /**
     * 内存不足的时候请求广告模块数据
     */
    public static void requestAdConfigOnLowMemory(RequestAdConfigListener listener) {
        String redPacketAdInfo = getRedPacketAdInfo();
        String bookViewAdInfo = getBookViewAdInfo();
        // Joins the two position strings with a comma when both are set. Example: red packet "1,2"
        // and book view "5" give "1,2,5"; if one is empty the other is used alone. If both are
        // empty, the statistics event fires here and requestAdListConfigInternal then logs its own
        // events and returns.
        String lowMemoryUnionAdInfo = TextUtils.isEmpty(redPacketAdInfo) ? bookViewAdInfo
                : TextUtils.isEmpty(bookViewAdInfo) ? redPacketAdInfo : redPacketAdInfo + "," + bookViewAdInfo;
        if(TextUtils.isEmpty(lowMemoryUnionAdInfo)){
            EventStatistics.onEvent(CommonApp.globalContext, "REQUEST_AD_DATA_NO_AD_POSITION", "requestFlag", "UNION_AD_INFO");
        }
        // Only this first request reports to the caller's listener; the reward-video request below
        // passes null.
        requestAdListConfigInternal(REQUEST_FLAG.DEFAULT, lowMemoryUnionAdInfo, listener);
        String rewardPosListInfo = AdPositionConfig.getInstance().getRewardVideoPosListInfo();
        if(TextUtils.isEmpty(rewardPosListInfo)){
            EventStatistics.onEvent(CommonApp.globalContext, "REQUEST_AD_DATA_NO_AD_POSITION", "requestFlag", "REWARD_VIDEO_AD_INFO");
        }
        requestAdListConfigInternal(REQUEST_FLAG.DEFAULT, rewardPosListInfo, null);
    }

    private static void requestAdConfigInternal() {
        // Each call issues its own request with its own callback, so sConfigModel ends up holding
        // whichever response's success callback ran last.
        requestRewardDialogAd();
        requestPreloadOneAd();
        requestPreloadTwoAd();
        requestPreloadThreeAd();
        requestPreloadFourAd();
        requestNewBookShelfAdConfig();
        requestVideoAdConfig();
        // Bottom ad data goes through AdDataManager and not through this class's map.
        AdDataManager.getInstance().requestBottomAdData();
        // The menu and listen-book position groups use DEFAULT, so their success notifies
        // adConfigListener but starts no preload.
        requestAdListConfigInternal(REQUEST_FLAG.DEFAULT, AdPositionConfig.getInstance().getMenuAdListInfo(), adConfigListener);
        requestAdListConfigInternal(REQUEST_FLAG.DEFAULT, AdPositionConfig.getInstance().getListenBookAdListInfo(), adConfigListener);
        requestRedPacketAdConfig();
        requestBookViewAdConfig();
        requestReadRewardAdConfig();
        requestLuckyBoxAdConfig();
        requestTaskCenterRedPacketAdConfig();
        requestFakeExposureAdConfig();
        requestSingleLuckyPrizeAdConfig();
        requestLuckyPrizeBannerAdConfig();
        requestChapterHeadAdConfig();
    }

    /**
     * 请求奖励弹窗广告
     */
    private static void requestRewardDialogAd() {
        requestAdListConfigInternal(REQUEST_FLAG.REWARD_DIALOG_AD, AdPositionConfig.getInstance().getRewardDialogAdListInfo(), adConfigListener);
    }

    /**
     * 请求启动广告
     */
    public static void requestSplashAdConfig() {
        // Uses the same AdConfigRequest form as a refill, with showAdPos 1 and the book-view mark
        // off. The response is saved to preferences under KEY_SPLASH_AD_INFO and never written to
        // sAdInfoMap.
        final int nextSplashAd = ExternalAdConfig.getInstance().getSplashAdPosition();
        new AdConfigRequest(getSupportAdvertisers(), nextSplashAd, 1, false, new RequestCallback() {
            @Override
            public void success(Object object) {
                AdConfigModel adConfigModel = (AdConfigModel) object;
                if (adConfigModel == null) {
                    return;
                }
                // Only the entry for the requested splash position is used. Once it is found, the
                // loop ends whether or not anything was saved.
                for (final AdConfigModel.AdPosInfo adPosInfo : adConfigModel.adInfoList) {
                    if (adPosInfo != null) {
                        if (adPosInfo.adPos == nextSplashAd) {
                            if (adPosInfo.adList.size() != 0) {
                                AdConfigModel.AdPosItem adPosItem = adPosInfo.adList.get(0);
                                if (adPosItem != null) {
                                    //都需要下载图片
                                    if (adPosItem.adApiType == 5 || adPosItem.adApiType == 2) {
                                        downloadSplashPic(adPosInfo, true);
                                        return;
                                    }
                                }
                                PreferenceUtils.setPreferences("KEY_SPLASH_AD_INFO", GsonUtils.GsonString(adPosInfo));
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    private static void downloadSplashPic(AdConfigModel.AdPosInfo adPosInfo, final boolean saveAdInfo) {
        // Only the first ad of the position is considered; callers check that the list is not
        // empty.
        final AdConfigModel.AdPosItem adPosItem = adPosInfo.adList.get(0);
        if (adPosItem == null) {
            return;
        }

        AdConfigModel.OpAdInfo opAdInfo = null;
        AdConfigModel.AdApiResult adApiResult = null;
        String picUrl = null;
        // Type 5 takes the picture from opAdInfo.pic and type 2 from adApiResult.picUrl. Any other
        // type leaves picUrl null and returns at the empty check below.
        if (adPosItem.adApiType == 5) {
            {
                opAdInfo = adPosItem.opAdInfo;
                if (opAdInfo == null) {
                    return;
                }
                picUrl = opAdInfo.pic;
                if (TextUtils.isEmpty(picUrl)) {
                    return;
                }
            }

        } else if (adPosItem.adApiType == 2) {
            {
                adApiResult = adPosItem.adApiResult;
                if (adApiResult == null) {
                    return;
                }
                picUrl = adApiResult.picUrl;
            }
        }

        if (TextUtils.isEmpty(picUrl)) {
            return;
        }
        String fileName = ScreenUtils.getDownloadFilename(picUrl);
        // These final copies exist because opAdInfo and adApiResult are reassigned above, so the
        // anonymous callback cannot capture them directly.
        final AdConfigModel.OpAdInfo finalOpAdInfo = opAdInfo;
        final AdConfigModel.AdApiResult finalAdApiResult = adApiResult;
        new ImageDownloadTask(picUrl, fileName, new DownloadCallback() {
            @Override
            public void uploadProgress(long currentSize, long totalSize) {
            }

            @Override
            public void success(Object object) {
                // The timestamp is written onto the item object before serialising, so the saved
                // adPosInfo records when its picture became available locally.
                if (adPosItem.adApiType == 5) {
                    finalOpAdInfo.effectiveTime = ImageUtils.getCurrentTimeMillis();
                } else if (adPosItem.adApiType == 2) {
                    finalAdApiResult.localApiAdDownloadTime = ImageUtils.getCurrentTimeMillis();
                }

                if (saveAdInfo) {
                    //需要保存接口返回的广告配置
                    PreferenceUtils.setPreferences("KEY_SPLASH_AD_INFO", GsonUtils.GsonString(adPosInfo));
                }
            }

            @Override
            public void fail(String msg) {
                // On failure the timestamp is reset to 0 only when saveAdInfo is set, and nothing
                // is written to preferences.
                if (adPosItem.adApiType == 5) {
                    if (saveAdInfo) {
                        finalOpAdInfo.effectiveTime = 0;
                    }
                } else if (adPosItem.adApiType == 2) {
                    if (saveAdInfo) {
                        finalAdApiResult.localApiAdDownloadTime = 0;
                    }
                }
            }
        }).execute();
    }


    /**
     * 请求红包广告数据
     */
    private static void requestRedPacketAdConfig() {
        //请求红包广告数据
        requestAdListConfigInternal(REQUEST_FLAG.RED_PACKET_AD, AdPositionConfig.getInstance().getLuckyPrizeAdPosInfo(), adConfigListener);
        // Set as soon as the request is issued, before any response arrives.
        AdErrorReporter.setHaveRequestLuckyAdData(true);
    }

    /**
     * 请求阅读页广告数据
     */
    private static void requestBookViewAdConfig() {
        requestAdListConfigInternal(REQUEST_FLAG.BOOK_VIEW_AD, AdPositionConfig.getInstance().getBookViewAdPosInfo(), adConfigListener);
        // Like the lucky flag, this marks that the request was issued, not that it succeeded.
        AdErrorReporter.setHaveRequestBookViewAdData(true);
    }

    /**
     * 请求阅读奖励
     */
    private static void requestReadRewardAdConfig() {
        // The position collection is turned into the request string with toString().
        requestAdListConfigInternal(REQUEST_FLAG.READ_REWARD_AD, AdPositionConfig.getInstance().getReadRewardAdPosInfo().toString(), adConfigListener);
    }

    /**
     * 新书架广告
     */
    private static void requestNewBookShelfAdConfig() {
        requestAdListConfigInternal(REQUEST_FLAG.NEW_BOOK_SHELF_AD, AdPositionConfig.getInstance().getNewBookShelfPosListInfo(), adConfigListener);
    }

    /**
     * 请求幸运宝箱
     */
    private static void requestLuckyBoxAdConfig() {
        requestAdListConfigInternal(REQUEST_FLAG.LUCKY_BOX_AD, AdPositionConfig.getInstance().getLuckyBoxAdPosInfo(), adConfigListener);
    }

    /**
     * 请求幸运奖励banner广告位
     */
    private static void requestLuckyPrizeBannerAdConfig() {
        // Uses the LUCKY_PRIZE_REWARD_VIDEO_AD flag, so a successful response starts the
        // lucky-prize reward-video preload in checkFlag.
        requestAdListConfigInternal(REQUEST_FLAG.LUCKY_PRIZE_REWARD_VIDEO_AD, AdStrategyConfig.getInstance().getLuckyPrizeBannerAdInfo(), adConfigListener);
    }

    /**
     * 请求视频广告配置
     */
    private static void requestVideoAdConfig() {
        // The same reward-video position string is also requested in requestAdConfigOnLowMemory,
        // with a null listener there.
        requestAdListConfigInternal(REQUEST_FLAG.DEFAULT, AdPositionConfig.getInstance().getRewardVideoPosListInfo(), adConfigListener);
    }

    /**
     * 请求预加载一代码位
     */
    private static void requestPreloadOneAd() {
        // The ONE_AD flag makes checkFlag post the book-store floating event and preload read
        // reward after success.
        requestAdListConfigInternal(REQUEST_FLAG.ONE_AD, ExternalAdConfig.getInstance().getPreloadOneAd(), adConfigListener);
    }

    /**
     * 请求预加载二代码位
     */
    private static void requestPreloadTwoAd() {
        requestAdListConfigInternal(REQUEST_FLAG.TWO_AD, ExternalAdConfig.getInstance().getPreloadTwoAd(), adConfigListener);
    }

    /**
     * 请求预加载三代码位
     */
    private static void requestPreloadThreeAd() {
        // The THREE_AD flag makes checkFlag post the book-shelf banner event.
        requestAdListConfigInternal(REQUEST_FLAG.THREE_AD, ExternalAdConfig.getInstance().getPreloadThreeAd(), adConfigListener);
    }

    /**
     * 请求预加载四代码位
     */
    private static void requestPreloadFourAd() {
        requestAdListConfigInternal(REQUEST_FLAG.FOUR_AD, ExternalAdConfig.getInstance().getPreloadFourAd(), adConfigListener);
    }

    /**
     * 单次提现广告位
     */
    private static void requestSingleLuckyPrizeAdConfig() {
        // The SINGLE_LUCKY_PRIZE_AD flag makes checkFlag preload the bottoming ad and then the
        // single lucky-prize ad.
        requestAdListConfigInternal(REQUEST_FLAG.SINGLE_LUCKY_PRIZE_AD, ExternalAdConfig.getInstance().getSingleLuckyPrizeAd(), adConfigListener);
    }

    /**
     * 假曝光广告代码位
     */
    private static void requestFakeExposureAdConfig() {
        // Reuses the RED_PACKET_AD flag, so this response triggers the red-packet preloads for the
        // unlimited group.
        requestAdListConfigInternal(REQUEST_FLAG.RED_PACKET_AD, ExternalAdConfig.getInstance().getFakeExposureAd(), adConfigListener);
    }

    /**
     * 章节头部广告代码位
     */
    private static void requestChapterHeadAdConfig() {
        // DEFAULT means no preload follows this response.
        requestAdListConfigInternal(REQUEST_FLAG.DEFAULT, AdPositionConfig.getInstance().getChapterHeadAdPosInfo(), adConfigListener);
    }

    private static void requestTaskCenterRedPacketAdConfig() {
        requestAdListConfigInternal(REQUEST_FLAG.TASK_CENTER_RED_PACKET_AD, AdPositionConfig.getInstance().getTaskCenterLuckyPrizeAdPosInfo(), adConfigListener);
    }

    /**
     * 请求广告内部逻辑，分发多位置
     *
     * @param requestFlag        请求标记
     * @param requestPositionStr 多个广告位，以逗号分开
     * @param listener           请求之后需要操作的接口
     */
    public static void requestAdListConfigInternal(String requestFlag, String requestPositionStr, RequestAdConfigListener listener) {
        // With no positions, two statistics events are logged, using the literal "unkonwn" when
        // the flag is empty. No request is sent and the listener is never called, so callers
        // waiting on it get no callback.
        if (TextUtils.isEmpty(requestPositionStr)) {
            EventStatistics.onEvent(CommonApp.globalContext, "REQUEST_AD_DATA_NO_AD_POSITION", "requestFlag", TextUtils.isEmpty(requestFlag)?"unkonwn":requestFlag);
            EventStatistics.onEvent(CommonApp.globalContext, "FETCH_AD_NO_AD_POSITION", "requestFlag", TextUtils.isEmpty(requestFlag)?"unkonwn":requestFlag);
            return;
        }
        final String flag = requestFlag;
        new AdConfigRequest(getSupportAdvertisers(), requestPositionStr, new RequestCallback() {
            @Override
            public void success(Object object) {
                AdConfigModel adConfigModel = (AdConfigModel) object;
                if (adConfigModel == null) {
                    return;
                }
                // The order is: store the model, merge into the map, notify the listener, then run
                // checkFlag. The listener and the preloads therefore see the new entries.
                sConfigModel = adConfigModel;
                ensureAdInfoMap(requestPositionStr, adConfigModel.adInfoList);
                if (listener != null) {
                    listener.onSuccess(adConfigModel);
                }

                checkFlag(flag);
            }

            @Override
            public void fail(String msg) {
                // A failure changes no stored state; only the listener hears of it, and checkFlag
                // is not run.
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * 内部补充广告配置的逻辑
     *
     * @param position  广告位
     * @param showAdPos 补充类型
     */
    private static void requestAndSupplementAdConfig(final int position, int showAdPos) {
        // A refill already in flight for this position swallows the call, and no callback reports
        // that it was skipped.
        if (requestingPosition.contains(position)) {
            return;
        }

        requestingPosition.add(position);
        boolean isBookViewFirstSupplement = false;
        // The one-time first-supplement mark applies only to position 5 and is consumed by the
        // first refill of that position.
        if (position == 5) {
            if (sIsFirstBookViewSupplement) {
                isBookViewFirstSupplement = true;
                sIsFirstBookViewSupplement = false;
            }
        }
        new AdConfigRequest(getSupportAdvertisers(), position, showAdPos, isBookViewFirstSupplement, new RequestCallback() {

            @Override
            public void success(Object object) {
                AdConfigModel adConfigModel = (AdConfigModel) object;
                // The position must be released even on an empty response, or later refills for it
                // would be blocked.
                if (adConfigModel == null) {
                    requestingPosition.remove(position);
                    return;
                }
                for (AdConfigModel.AdPosInfo tempAdPosInfo : adConfigModel.adInfoList) {
                    if (tempAdPosInfo == null) {
                        continue;
                    }
                    // Only the entry for the requested position is used. If no local info exists,
                    // for example because getAdPosInfo hides positions 5, 10, 13, 17 and 19 while
                    // the video-dialog interval is above 0, the response is discarded.
                    if (tempAdPosInfo.adPos == position) {
                        AdConfigModel.AdPosInfo adPosInfo = getAdPosInfo(position);
                        if (adPosInfo != null) {
                            // AdAlgMode 1 replaces the whole entry with the response. Other modes
                            // append, so a local list [A] plus a response [B, C] becomes [A, B, C]
                            // and existing items keep their turn.
                            if (adPosInfo.getAdAlgMode() == 1) {
                                setAdPosInfo(adPosInfo.adPos, tempAdPosInfo);
                            } else {
                                adPosInfo.adList.addAll(tempAdPosInfo.adList);
                                setAdPosInfo(adPosInfo.adPos, adPosInfo);
                            }
                        }
                        break;
                    }
                }
                // Released only after the merge, so a refill triggered in between for the same
                // position is ignored rather than merged twice.
                requestingPosition.remove(position);
            }

            @Override
            public void fail(String msg) {
                requestingPosition.remove(position);
            }
        });
    }

    /**
     * 补充广告位数据,如果需要就补充缓存数量
     */
    private static void supplementAdPosItem(int position) {
        AdConfigModel.AdPosInfo adPosInfo = getAdPosInfo(position);
        // Refills need existing info with hasData not NO_AD_DATA and needSupplement() true;
        // otherwise nothing is requested.
        if (adPosInfo == null || adPosInfo.hasData == NO_AD_DATA) {
            return;
        }

        if (!adPosInfo.needSupplement()) {
            return;
        }

        // AdAlgMode 1 always requests with showAdPos 0, whatever the list size, because its
        // response replaces the entry.
        if(adPosInfo.getAdAlgMode() == 1){
            requestAndSupplementAdConfig(position, 0);
            return;
        }

        // The list-size threshold and showAdPos depend on the position. Example: position 20 with
        // one ad sends nothing, but with none it requests with showAdPos 8; position 10 with three
        // ads sends nothing, and with two requests with showAdPos 2.
        switch (position) {
            case 5:
            case 50:
            case 51:
            case 52:
            case 53:
            case 274:
            case 296:
            case 297:
                if (adPosInfo.adList.size() <= 1) {
                    requestAndSupplementAdConfig(position, 2);
                }
                break;
            case 6:
                // Position 6 is never refilled from here, even when needSupplement() is true.
                break;
            case 10:
            case 238:
                if (adPosInfo.adList.size() <= 2) {
                    requestAndSupplementAdConfig(position, 2);
                }
                break;
            case 20:
            case 21:
                if (adPosInfo.adList.size() == 0) {
                    requestAndSupplementAdConfig(position, 8);
                }
                break;
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 174:
            case 175:
            case 176:
            case 263:
            case 264:
            case 265:
            case 266:
            case 267:
            case 268:
            case 269:
            case 270:
            case 271:
            case 272:
            case 273:
                // This long group refills at one ad or fewer with showAdPos 1.
                if (adPosInfo.adList.size() <= 1) {
                    requestAndSupplementAdConfig(position, 1);
                }
                break;
            case 121:
            case 122:
            case 123:
            case 124:
                if (adPosInfo.adList.size() <= 1) {
                    requestAndSupplementAdConfig(position, 5);
                }
                break;
            default:
                // Positions not listed refill at two ads or fewer with showAdPos 2.
                if (adPosInfo.adList.size() <= 2) {
                    requestAndSupplementAdConfig(position, 2);
                }
                break;
        }
    }

    /**
     * 获取广告位数据
     *
     * @param position 广告位
     */
    @Nullable
    public static AdConfigModel.AdPosInfo getAdPosInfo(int position) {
        // When the backup strategy is on, all lookups go to AdInfoManager and sAdInfoMap is not
        // consulted.
        if (AdStrategyConfig.getInstance().backUpAdStrategyOpen()) {
            return AdInfoManager.getInstance().getAdPosInfo(position);
        }
        AdConfigModel.AdPosInfo adPosInfo = null;
        switch (position) {
            case 5:
            case 10:
            case 13:
            case 17:
            case 19:
                //视频弹窗间隔次数大于0时,这些广告位不返回数据
                AppConfigInfo.VideoDialogInfo videoDialogInfo = AppConfigManager.getInstance().getAppConfigInfo().videoDialogInfo;
                // While the video-dialog interval is above 0, these positions look empty to every
                // caller here, including existBookViewAdData, the refill logic and the merge in
                // requestAndSupplementAdConfig. Their entries stay in sAdInfoMap.
                if (videoDialogInfo != null && videoDialogInfo.intervalCount > 0) {
                    adPosInfo = null;
                } else {
                    adPosInfo = sAdInfoMap.get(position);
                }
                break;
            default:
                adPosInfo = sAdInfoMap.get(position);
        }
        return adPosInfo;
    }

    /**
     * 设置对应位置的广告数据
     *
     * @param position  广告位
     * @param adPosInfo 广告数据
     */
    public static void setAdPosInfo(int position, AdConfigModel.AdPosInfo adPosInfo) {
        // Writes straight into sAdInfoMap, bypassing the backup strategy and the video-dialog rule
        // that getAdPosInfo applies on reads.
        sAdInfoMap.put(position, adPosInfo);
    }

    /**
     * 获取并填充指定接口的广告数据
     *
     * @param position 广告位
     */
    @Nullable
    public static AdConfigModel.AdPosItem getAvailableAdPosItemAndSupplement(int position) {
        if (AdStrategyConfig.getInstance().backUpAdStrategyOpen()) {
            // With the backup strategy on, AdInfoManager handles both selection and refill, and
            // adPosLocal is not set here.
            return AdInfoManager.getInstance().getAdPosItemData(position);
        }
        AdConfigModel.AdPosInfo adPosInfo = getAdPosInfo(position);
        AdConfigModel.AdPosItem adPosItem = null;
        boolean isRightPostion = false;
        if (adPosInfo != null && adPosInfo.hasData == HAVE_AD_DATA) {
            adPosItem = adPosInfo.getFirstAdPosItem();
            if (adPosItem != null) {
                //部分广告位只接受特定的广告类型
                int adType = adPosItem.adType;
                // Some positions accept only certain ad types. Example: at position 5 a first item
                // with adType 3 is rejected, so the method returns null; unlisted positions accept
                // any type.
                switch (position) {
                    case 1:
                        isRightPostion = adType == 1;
                        break;
                    case 5:
                        isRightPostion = adType == 2 || adType == 4 || adType == 6;
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        isRightPostion = adType == 2 || adType == 3;
                        break;
                    case 10:
                    case 238:
                        isRightPostion = adType == 2 || adType == 7;
                        break;
                    case 11:
                    case 12:
                    case 23:
                    case 24:
                        isRightPostion = adType == 4 || adType == 6;
                        break;
                    default:
                        isRightPostion = true;
                        break;
                }
            }

            if (!isRightPostion) {
                adPosItem = null;
            }

            // A refill is considered whenever the position has data, even when the first item was
            // just rejected by the type check.
            supplementAdPosItem(position);
        }
        if (adPosItem != null) {
            //设置position,用于记录
            adPosItem.adPosLocal = position;
        }
        return adPosItem;
    }

    /**
     * 是否支持广告商
     *
     * @param advertiser 广告商标记
     */
    public static boolean isSupportAdvertiser(int advertiser) {
        // Advertisers are bit flags. Example: with supported value 5 (bits 1 and 4), advertiser 4
        // gives 4 & 5 = 4, so true; advertiser 2 gives 0, so false. A supported value of 0 rejects
        // every advertiser.
        return (advertiser & getSupportAdvertisers()) != 0;
    }

    /**
     * 设置支持的广告商
     *
     * @param supportAdvertisers 支持的广告商
     */
    public static void setSupportAdvertisers(int supportAdvertisers) {
        sSupportAdvertisers = supportAdvertisers;
    }

    /**
     * 获取支持的广告商
     */
    public static int getSupportAdvertisers() {
        return sSupportAdvertisers;
    }

    /**
     * 设置广告配置模型
     *
     * @param configModel 广告配置模型
     */
    public static void setAdConfigModel(AdConfigModel configModel) {
        // The next successful requestAdListConfigInternal call overwrites this value.
        sConfigModel = configModel;
    }

    //region 是否显示章节结束广告优化

    /**
     * 获取是否显示章节结束广告
     */
    public static boolean showChapterEndVideoAd() {
        if (sConfigModel == null || sConfigModel.videoAdConfig == null) {
            return false;
        }
        // Pre-increments the counter stored in the config model and returns true once it exceeds
        // the interval, resetting it to 0. Example: with interval 2, calls one and two return
        // false (counter 1, 2) and call three returns true. Interval 0 makes every call true. A
        // newly stored model brings its own counter.
        if (++sConfigModel.videoAdConfig.chapterEndIntervalCounter > sConfigModel.videoAdConfig.chapterEndInterval) {
            sConfigModel.videoAdConfig.chapterEndIntervalCounter = 0;
            return true;
        }
        return false;
    }

    /**
     * 不改变计数，判断是否该显示章节结束广告
     */
    public static boolean showChapterEndVideoAdPending() {
        if (sConfigModel == null || sConfigModel.videoAdConfig == null) {
            return false;
        }

        // Applies the same test as showChapterEndVideoAd without incrementing, so it is true
        // exactly when the next showChapterEndVideoAd call would return true.
        return (sConfigModel.videoAdConfig.chapterEndIntervalCounter + 1) >
                sConfigModel.videoAdConfig.chapterEndInterval;
    }


    //endregion 是否显示章节结束广告优化

    public static String getBookViewAdInfo() {
        // The same source requestAdConfigOnLowMemory uses for its book-view positions.
        return AdPositionConfig.getInstance().getBookViewAdPosInfo();
    }

    private static String getRedPacketAdInfo() {
        return AdPositionConfig.getInstance().getLuckyPrizeAdPosInfo();
    }

    /**
     * 获取视频广告的飘窗图文广告的概率
     */
    public static int getVideoFloatAdShowProbability() {
        // Returns 0 when no model or video config is stored; getPicFloatAdShowProbability below
        // does the same.
        if (sConfigModel != null && sConfigModel.videoAdConfig != null) {
            return sConfigModel.videoAdConfig.floatVideoAdProbability;
        }
        return 0;
    }

    /**
     * 获取图文广告的飘窗图文广告的概率
     */
    public static int getPicFloatAdShowProbability() {
        if (sConfigModel != null && sConfigModel.videoAdConfig != null) {
            return sConfigModel.videoAdConfig.floatPicAdProbability;
        }
        return 0;
    }
}

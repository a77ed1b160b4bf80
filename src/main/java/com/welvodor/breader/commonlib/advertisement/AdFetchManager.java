/*
 * Caches fetched ads per ad position in three priority queues (bidding, normal and bottom) and
 * hands one ad back per request. fetchNativeAd starts the bidding and bottom requests, which only
 * fill queues. It passes the price levels to a pool task that walks the sub-levels in turn,
 * blocking on a latch for each. A wait ends when the level's requests finish, its timeout passes,
 * or the cache already holds an ad priced at least as high as the next item. fetchFromCache then
 * picks through pollBestAd and posts the result to the main thread. Every poll first purges
 * unavailable or underpriced entries.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.CommonApp;
import com.melrevia.common.thread.ThreadPoolManager;
import com.welvodor.breader.commonlib.advertisement.callback.AdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.AdListener;
import com.welvodor.breader.commonlib.advertisement.callback.VideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.external.ActivityStack;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.statistics.EventStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 广告请求与本地缓存
 *
 *  三种缓存
 *   缓存一： 竞价缓存
 *   缓存二： 非竞价，普通缓存
 *   缓存三： 打底缓存
 */
public class AdFetchManager {
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a half-built
     * instance.
     */
    private static volatile AdFetchManager instance;
    /**
     * Final results from fetchFromCache are posted through this handler, so FetchCallback success
     * and fail from the cache path run on the main thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps each ad position to its own queue; the queues are created lazily through putIfAbsent,
     * so concurrent first access still yields exactly one queue per position.
     */
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> biddingQueues = new ConcurrentHashMap<>(); // 用来放竞价广告
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> normalQueues = new ConcurrentHashMap<>(); // 用来放非竞价广告
    private ConcurrentHashMap<Integer, PriorityBlockingQueue<CachedAd>> bottomQueues = new ConcurrentHashMap<>(); // 用来放打底广告
    /**
     * Each thread sees its own PollState, so PriceLevelFetchTask reads the value belonging to the
     * pool thread it runs on; null there means no state was stored for that thread.
     */
    ThreadLocal<PollState> pollState = new ThreadLocal<>();//轮询状态tls

    /**
     * Only starts a request when the top activity in ActivityStack is alive; with an empty stack
     * or a finishing or destroyed activity it returns without calling the callback, so a caller
     * waiting on this item hears nothing.
     */
    private void fetchVideoAd(final AdInfoBean.AdPosItem adPos, final int adPosition, final FetchCallback callback) {

        Activity currentActivity = null;
        if (!ActivityStack.getStack().empty()) {
            currentActivity = ActivityStack.getStack().peek();
        }
        if (currentActivity == null) {
            return;
        }
        if (currentActivity.isDestroyed() || currentActivity.isFinishing()) {
            return ;
        }

        // Routes the result by the requested item: bottom first, then bidding, otherwise normal,
        // and only the normal path forwards success to the callback.
        AdLoader.getInstance().attachVideoAd(currentActivity, adPos, false, new VideoAdCallback() {
            @Override
            public void onFetchSuccess(CachedVideoAd ad) {
                if(adPos.isBottomAdPosItem()) {
                    getBottomQueue(adPosition).offer(ad);
                }else if(adPos.isBiddingAdPosItem()) {
                    getBiddingQueue(adPosition).offer(ad);
                } else {
                    getNormalQueue(adPosition).offer(ad);
                    if(null != callback) {
                        callback.fetchAdSuccess(ad, adPos);
                    }
                }
                // Logging runs for every successful fetch, whichever queue took the ad.
                onFetchSucceeded(ad, adPosition);
            }

            // Failures always reach the callback, unlike the early returns above, and are logged
            // only when the failing item is non-null.
            @Override
            public void onFailed(@NonNull int code, @NonNull String msg, @Nullable AdInfoBean.AdPosItem adPosItem) {
                if(null != callback) {
                    callback.fetchAdFail(code, msg, adPosItem);
                }
                onFetchFailed(adPosItem, adPosition, msg);
            }
        });
    }

    /**
     * Purges the queue before polling, so the ad returned has passed the availability and price
     * check at this moment; any exception is reported and turns into null.
     */
    private CachedAd pollBiddingAd(int adPosition) {
        try {
            PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
            checkAdQueueExpired(biddingQueue);
            if (biddingQueue.isEmpty()) {
                return null;
            }

            // Poll returns the head according to CachedAd's ordering in the PriorityBlockingQueue,
            // not insertion order.
            return biddingQueue.poll();
        } catch (Exception e) {
            EventStatistics.onEvent(CommonApp.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
            return null;
        }
    }

    /**
     * Never returns null, because a missing queue is created on demand.
     */
    @NonNull
    private PriorityBlockingQueue<CachedAd> getBiddingQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> biddingQueue = biddingQueues.get(adPosition);
        if (null == biddingQueue) {
            return createBiddingQueue(adPosition);
        }
        return biddingQueue;
    }

    /**
     * Same purge-then-poll flow as pollBiddingAd, applied to the bottom queue.
     */
    private CachedAd pollBottomAd(int adPosition) {
        try {
            PriorityBlockingQueue<CachedAd> bottomQueue = getBottomQueue(adPosition);
            checkAdQueueExpired(bottomQueue);
            if(bottomQueue.isEmpty()) {
                return null;
            }
            return bottomQueue.poll();
        }catch (Exception e) {
            EventStatistics.onEvent(CommonApp.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
            return null;
        }
    }

    @NonNull
    private PriorityBlockingQueue<CachedAd> getBottomQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> bottomQueue = bottomQueues.get(adPosition);
        if (null == bottomQueue) {
            return createBottomQueue(adPosition);
        }
        return bottomQueue;
    }

    /**
     * 竞价 vs 非竞价
     */
    private CachedAd pollBestAd(int adPosition) {
        // Polls both queues up front, so whichever ad loses must be offered back or it is dropped
        // from the cache. Ties go to the normal ad because bidding wins only with a strictly
        // higher eCPM. Example: bidding eCPM 12 against a normal price of 10 means bidding wins,
        // reports 10 as the price to beat, and the normal ad is requeued. With bidding eCPM 8
        // against 10, the bidding ad is requeued and the normal ad is returned.
        CachedAd biddingAd = pollBiddingAd(adPosition);
        CachedAd normalAd = pollNormalAd(adPosition);

        // The bottom queue is consulted only when both other queues came up empty, and each empty
        // step is recorded as a statistics event.
        if ((null == biddingAd) && (null == normalAd)) {
            EventStatistics.onEvent(CommonApp.globalContext, "PRICE_CACHE_AD_NULL", "adPosition", String.valueOf(adPosition));

            /**
             * 竞价和非竞价队列都没有结果时，尝试从打底缓存中获取广告
             */
            CachedAd bottomAd = pollBottomAd(adPosition);
            if (bottomAd != null) {
                return bottomAd;
            }
            // Falling through here leaves both ads null, so the method ends by returning null.
            EventStatistics.onEvent(CommonApp.globalContext, "BOTTOM_CACHE_AD_NULL", "adPosition", String.valueOf(adPosition));
        }

        // With no normal rival, the reported second price is the ad's own eCPM minus 1.0; for an
        // eCPM of 12 that is 11.
        if (null != biddingAd) {
            /*没有非竞价广告时，竞价广告直接胜出*/
            if (null == normalAd) {
                double needPrice = biddingAd.getECPM() - 1.0;
                // The three-argument overload, which also passes the ad itself, is used only when
                // the advertiser id equals 1.
                if (biddingAd.getAdvertiserId() == 1) {
                    biddingAd.reportBiddingWinResult(biddingAd.getECPM(), needPrice, biddingAd);
                } else {
                    biddingAd.reportBiddingWinResult(biddingAd.getECPM(), needPrice);
                }
                return biddingAd;
            }

            /*竞价广告价格高于非竞价广告的价格时竞价广告胜出，非竞价广告放回队列*/
            if (biddingAd.getECPM() > normalAd.adPosItem.getPrice()) {
                // Here the choice of overload depends on the normal ad's advertiser id, not the
                // bidding ad's.
                if (normalAd.getAdvertiserId() == 1) {
                    biddingAd.reportBiddingWinResult(biddingAd.getECPM(), normalAd.adPosItem.getPrice(), biddingAd);
                } else {
                    biddingAd.reportBiddingWinResult(biddingAd.getECPM(), normalAd.adPosItem.getPrice());
                }

                // The losing normal ad goes back into the normal queue so it stays available for
                // the next request.
                getNormalQueue(adPosition).offer(normalAd);
                return biddingAd;
            }

            /*非竞价广告价格不低于竞价广告，竞价广告放回队列，展示normalAd*/
            getBiddingQueue(adPosition).offer(biddingAd);
        }
        // Reached when the normal ad won or tied, when there was no bidding ad, or with null after
        // an empty bottom queue.
        return normalAd;
    }

    /**
     * Mirrors pollBiddingAd for the normal queue and returns null on an empty queue or any
     * exception.
     */
    private CachedAd pollNormalAd(int adPosition) {
        try {
            PriorityBlockingQueue<CachedAd> normalQueue = getNormalQueue(adPosition);
            checkAdQueueExpired(normalQueue);
            if (normalQueue.isEmpty()) {
                return null;
            }
            return normalQueue.poll();
        } catch (Exception e) {
            EventStatistics.onEvent(CommonApp.globalContext, "PRELOAD_AD_TYPE_ERROR", "exception", e.getMessage());
            return null;
        }
    }

    /**
     * Package-visible and final so code in the same package can inspect or fill the normal queue
     * for a position.
     */
    @NonNull
    final PriorityBlockingQueue<CachedAd> getNormalQueue(int adPosition) {
        PriorityBlockingQueue<CachedAd> normalQueue = normalQueues.get(adPosition);
        if (null == normalQueue) {
            return createNormalQueue(adPosition);
        }
        return normalQueue;
    }

    /**
     * 从队列当中轮询广告
     */
    /* package-local*/
    final void fetchFromCache(final int adPosition, final PollState state, final FetchCallback callback) {
        /*如果已经取到过广告，则直接返回*/
        if (state.isHasPollAd()) {
            // Makes repeated calls with the same state idempotent once an ad has been handed out.
            return;
        }

        // Runs on the calling thread, so queue purging and bidding result reports happen before
        // anything is posted.
        final CachedAd cachedAd = pollBestAd(adPosition);
        if (null == cachedAd) {
            // The callback is dereferenced without a null check, so callers must pass one.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Error code 10219 and its message are fixed for the empty-cache outcome.
                    callback.fetchAdFail(10219, "所有层级以及代码位都进行请求，且没有返回广告", null);
                }
            });
        } else {
            // The flag is set synchronously before the post, so a second call with the same state
            // is already blocked even before the success runs.
            state.setHasPollAd(true);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.fetchAdSuccess(cachedAd, cachedAd.adPosItem);
                }
            });
        }
    }


    /**
     * Thin wrapper that keeps failure handling in one place for all four request types.
     */
    private void onFetchFailed(AdInfoBean.AdPosItem adPosItem, int adPosition, String errorMsg) {
        logFetchFail(adPosition, errorMsg, adPosItem);
    }

    /**
     * Skips logging for null ads or ads without an item, because the log helpers read adPosItem.
     */
    private void onFetchSucceeded(CachedAd ad, int adPosition) {
        if(null == ad) {
            return;
        }
        if(null == ad.adPosItem) {
            return;
        }
        logFetchSuccess(ad);
    }

    /**
     * Double-checked locking; the lock is taken only while the instance is still null.
     */
    public static AdFetchManager getInstance() {
        if (instance == null) {
            synchronized (AdFetchManager.class) {
                if (instance == null) {
                    instance = new AdFetchManager();
                }
            }
        }
        return instance;
    }

    /**
     * Failures without an item are not logged at all; every Throwable from the statistics and log
     * calls is swallowed so logging never breaks the fetch flow.
     */
    private void logFetchFail(int adPosition, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
        if(null == adPosItem) {
            return;
        }
        try {
            AdLoader.adStatistics("AD_FETCH_FAIL", adPosItem, adPosition, errorMsg);
            LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch_fail", LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), "" + adPosition, errorMsg);
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads adPosItem without a null check; onFetchSucceeded guarantees it is set before calling
     * this.
     */
    private void logFetchSuccess(CachedAd cachedAd) {
        try{
            AdInfoBean.AdPosItem adPosItem = cachedAd.adPosItem;
            AdLoader.adStatistics("AD_FETCH_SUCCESS", adPosItem);
            LogInfoHelper.getInstance().adFetchActionLog(adPosItem, cachedAd, "ad_fetch_success", LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), null, null);
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调适配接口
     */
    public interface FetchCallback extends AdListener {
        /**
         * Receives request failures directly and, on the cache path, the final no-ad result with a
         * null item.
         */
        void fetchAdFail(int code, String msg, @Nullable AdInfoBean.AdPosItem adPosItem);

        /**
         * adPosItem is the item the ad belongs to; on the cache path it is taken from the ad
         * itself.
         */
        void fetchAdSuccess(CachedAd ad, @Nullable AdInfoBean.AdPosItem adPosItem);
    }

    /**
     * Drives the latch to zero so any await on it returns at once; a null latch is ignored.
     */
    private void countDownAll(CountDownLatch latch) {
        if(null == latch) {
            return;
        }
        // countDown on a zero count is a no-op, so the loop simply ends once the count reaches
        // zero.
        while (latch.getCount() > 0) {
            latch.countDown();
        }
    }

    /**
     * putIfAbsent resolves races: if another thread stored a queue first, that queue is returned
     * and the new one is discarded.
     */
    @NonNull
    private PriorityBlockingQueue<CachedAd> createBiddingQueue(int adPosition) {
        final PriorityBlockingQueue<CachedAd> adQueue = new PriorityBlockingQueue<CachedAd>();
        final PriorityBlockingQueue<CachedAd> existing = biddingQueues.putIfAbsent(adPosition, adQueue);
        return null != existing ? existing : adQueue;
    }

    /**
     * Same race-safe creation for the bottom queues.
     */
    @NonNull
    private PriorityBlockingQueue<CachedAd> createBottomQueue(int adPosition) {
        final PriorityBlockingQueue<CachedAd> adQueue = new PriorityBlockingQueue<CachedAd>();
        final PriorityBlockingQueue<CachedAd> existing = bottomQueues.putIfAbsent(adPosition, adQueue);
        return null != existing ? existing : adQueue;
    }

    /**
     * Same race-safe creation for the normal queues.
     */
    @NonNull
    private PriorityBlockingQueue<CachedAd> createNormalQueue(int adPosition) {
        final PriorityBlockingQueue<CachedAd> adQueue = new PriorityBlockingQueue<CachedAd>();
        final PriorityBlockingQueue<CachedAd> existing = normalQueues.putIfAbsent(adPosition, adQueue);
        return null != existing ? existing : adQueue;
    }

    /**
     * 根据广告类型分发到对应的请求方法
     */
    private void fetchByAdType(int adPosition, AdInfoBean.AdPosItem adPosItem, FetchCallback callback) {
        // Unknown ad types are only reported and never call the callback, so a latch waiting on
        // such an item is released only by timeout or by a break.
        int adType = adPosItem.getAdType();
        if (adType == 2 || adType == 8 ||
                adType == 3 || adType == 9){//MARK:请求原生广告
            fetchNative(adPosItem, adPosition, callback);
        }else if (adType == 6 || adType == 5){
            //MARK:请求视频广告
            fetchVideoAd(adPosItem, adPosition, callback);
        }else if(adType == 4) {
            //MARK:请求插屏广告
            fetchInterstitial(adPosItem, adPosition, callback);
        }else if(adType == 10) {
            //MARK:请求draw信息流广告
            fetchDrawFeed(adPosItem, adPosition, callback);
        }
        else {
            //异常处理
            AdExceptionReporter.adTypeErrorEvent(adPosItem);
        }

    }

    /**
     * An empty bidding list is skipped. Otherwise the queue is purged first, so stale bids are
     * reported as losses before new ones arrive.
     */
    private void fetchBiddingLevel(AdInfoBean.BiddingLevel biddingLevel, int adPosition) {
        if (biddingLevel.getAds().isEmpty()) {
            return;
        }

        PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);
        checkAdQueueExpired(biddingQueue);

        // Bidding requests are started even when the queue already holds ads, unlike the bottom
        // level.
        fetchBiddingAds(biddingLevel, adPosition);
    }

    /**
     * Passes a null callback, so results only land in the queues through the request callbacks.
     */
    private void fetchBiddingAds(AdInfoBean.BiddingLevel biddingLevel, int adPosition) {
        List<AdInfoBean.AdPosItem> ads = biddingLevel.getAds();
        if (ads.isEmpty()) {
            return;
        }

        for (AdInfoBean.AdPosItem adPosItem : ads) {
            // Items with algorithm code 2 are logged as stopped and never requested.
            if(adPosItem.getFrAlgoCode() == 2) {
                LogInfoHelper.getInstance().adStopFetchLog(adPosItem, "ad_fetch_stop");
                continue ;
            }
            fetchByAdType(adPosition, adPosItem, null);
        }
    }

    /**
     * Bottom ads are requested only when the purged bottom queue is empty, so at most one round of
     * bottom ads is cached at a time.
     */
    private void fetchBottomLevel(AdInfoBean.BottomLevel bottomLevel, int adPosition) {
        PriorityBlockingQueue<CachedAd> bottomQueue = getBottomQueue(adPosition);
        checkAdQueueExpired(bottomQueue);
        if (!bottomQueue.isEmpty()) {
            return;
        }

        fetchBottomAds(bottomLevel, adPosition);
    }

    /**
     * Every bottom item is requested with a null callback, and any Throwable is swallowed so the
     * caller's fetch sequence continues.
     */
    private void fetchBottomAds(AdInfoBean.BottomLevel bottomLevel, int adPosition) {
        try {
            List<AdInfoBean.AdPosItem> ads = bottomLevel.getAds();
            if (ads.isEmpty()) {
                return;
            }

            for (AdInfoBean.AdPosItem adPosItem : ads) {
                fetchByAdType(adPosition, adPosItem, null);
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }



    /**
     * Uses the application context and therefore, unlike video and interstitial, needs no live
     * activity.
     */
    private void fetchDrawFeed(final AdInfoBean.AdPosItem adPosItem, final int adPosition, final FetchCallback callback) {
        AdLoader.getInstance().fetchDrawFeedAd(CommonApp.globalContext, adPosItem, new AdCallback() {
            @Override
            public void onFetchSucc(CachedNativeAd ad) {
                // Routing uses the item attached to the returned ad and checks bidding before
                // bottom, which is the reverse of the interstitial and video order.
                final AdInfoBean.AdPosItem newPosItem = ad.adPosItem;
                if(newPosItem.isBiddingAdPosItem()) {
                    getBiddingQueue(adPosition).offer(ad);
                }else if(newPosItem.isBottomAdPosItem()) {
                    getBottomQueue(adPosition).offer(ad);
                }else {
                    getNormalQueue(adPosition).offer(ad);
                    if(null != callback) {
                        callback.fetchAdSuccess(ad, newPosItem);
                    }
                }
                onFetchSucceeded(ad, adPosition);
            }

            @Override
            public void onFetchFail(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                // An empty error message is replaced with a default text before it reaches the
                // callback and the log.
                if(TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "未知错误";
                }
                if(null != callback) {
                    callback.fetchAdFail(errorCode, errorMsg, adPosItem);
                }
                onFetchFailed(adPosItem, adPosition, errorMsg);
            }
        });
    }

    /**
     * Needs the top activity just like fetchVideoAd and returns silently without one, so no
     * callback fires in that case.
     */
    private void fetchInterstitial(final AdInfoBean.AdPosItem adPosItem, final int adPosition, final FetchCallback callback) {
        Activity currentActivity = null;
        if (!ActivityStack.getStack().empty()) {
            currentActivity = ActivityStack.getStack().peek();
        }
        if (currentActivity == null) {
            return;
        }
        if (currentActivity.isDestroyed() || currentActivity.isFinishing()) {
            return ;
        }
        // The failure callback's adPosItem parameter shadows the captured request item inside
        // onFetchFail.
        AdLoader.getInstance().fetchInterstitialFullAd(currentActivity, adPosItem, new AdCallback() {
            @Override
            public void onFetchSucc(CachedNativeAd ad) {
                if(adPosItem.isBottomAdPosItem()) {
                    getBottomQueue(adPosition).offer(ad);
                }else if(adPosItem.isBiddingAdPosItem()) {
                    getBiddingQueue(adPosition).offer(ad);
                } else {
                    getNormalQueue(adPosition).offer(ad);
                    if(null != callback) {
                        callback.fetchAdSuccess(ad, adPosItem);
                    }
                }
                onFetchSucceeded(ad, adPosition);
            }

            @Override
            public void onFetchFail(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                if(null != callback) {
                    callback.fetchAdFail(errorCode, errorMsg, adPosItem);
                }
                onFetchFailed(adPosItem, adPosition, errorMsg);
            }
        });
    }

    /**
     * 发起native的广告请求
     */
    private void fetchNative(final AdInfoBean.AdPosItem adPosItem, final int adPosition, final FetchCallback callback) {
        // Stamps the monotonic start time on the item before the request begins, so elapsed time
        // can be measured from the item later.
        adPosItem.fetchStartTimeLocal = SystemClock.elapsedRealtime();

        AdLoader.getInstance().fetchNativeAd(CommonApp.globalContext, adPosItem, new AdCallback() {
            @Override
            public void onFetchSucc(CachedNativeAd ad) {
                // Same bidding-then-bottom-then-normal routing as fetchDrawFeed, based on the
                // returned ad's item.
                final AdInfoBean.AdPosItem newPosItem = ad.adPosItem;
                if(newPosItem.isBiddingAdPosItem()) {
                    getBiddingQueue(adPosition).offer(ad);
                }else if(newPosItem.isBottomAdPosItem()) {
                    getBottomQueue(adPosition).offer(ad);
                }else {
                    getNormalQueue(adPosition).offer(ad);
                    if(null != callback) {
                        callback.fetchAdSuccess(ad, newPosItem);
                    }
                }
                onFetchSucceeded(ad, adPosition);
            }

            @Override
            public void onFetchFail(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                if(TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "未知错误";
                }
                if(null != callback) {
                    callback.fetchAdFail(errorCode, errorMsg, adPosItem);
                }
                onFetchFailed(adPosItem, adPosition, errorMsg);
            }
        });
    }

    /**
     * 在广告实时请求线程池中按价格层级请求非竞价广告
     */
    private void fetchPriceLevelAsync(final AdInfoBean.AdInfoWrapper wrapper, AdInfoBean.PriceLevel priceLevel, int adPosition, FetchCallback callback) {
        // Hands the price-level walk to the real-time fetch pool, so fetchNativeAd returns without
        // waiting on the latch waits inside fetchSubPriceLevel.
        ThreadPoolManager.getInstance().getAdRealTimeFetchExecuter().execute(new PriceLevelFetchTask(this, priceLevel, adPosition, callback, wrapper));
    }

    /**
     * 按顺序请求子层级的代码位，缓存中已有不低于代码位价格的广告时中断请求；
     * 当前线程最多阻塞 getRequestTimeout 毫秒等待本层级请求结束
     */
    final void fetchSubPriceLevel(final AdInfoBean.SubPriceLevel levelBase, final int adPosition, final BreakFetchListener callback) {
        // An empty level returns at once without waiting and without notifying the listener.
        List<AdInfoBean.AdPosItem> adPosItems = levelBase.getAds();
        if (adPosItems.isEmpty()) {
            return;
        }

        /*本层级等待请求的数量*/
        final int levelNo = adPosItems.size();

        // One count per item in the level, so the await ends when every item has failed, succeeded
        // or been skipped, unless the timeout comes first.
        final CountDownLatch latch = new CountDownLatch(levelNo);

        for (int i = 0; i < levelNo; i++) {
            final AdInfoBean.AdPosItem adPositionItem = adPosItems.get(i);

            // The queues are fetched afresh on each iteration so every item is compared against
            // ads that earlier requests in this loop have added.
            final PriorityBlockingQueue<CachedAd> normalQueue = getNormalQueue(adPosition);
            final PriorityBlockingQueue<CachedAd> biddingQueue = getBiddingQueue(adPosition);

            // Stopped items count down immediately so they never hold the latch open.
            if(adPositionItem.getFrAlgoCode() == 2) {
                LogInfoHelper.getInstance().adStopFetchLog(adPositionItem, "ad_fetch_stop");
                latch.countDown();
                continue ;
            }

            // Stops the level when the best cached bid already meets this item's price. Example: a
            // head eCPM of 15 against an item price of 12 releases the latch, notifies the
            // listener and requests nothing further.
            if (!biddingQueue.isEmpty()) {
                final CachedAd peek = biddingQueue.peek();
                if (null != peek && (peek.getECPM() >= adPositionItem.getPrice())) {
                    countDownAll(latch);

                    if (callback != null) {
                        callback.onBreakFetch(levelBase);
                    }
                    break;
                }
            }

            // The normal queue is compared by the head item's configured price, not its eCPM.
            if (!normalQueue.isEmpty()) {
                final CachedAd peek = normalQueue.peek();
                if (null != peek && (peek.adPosItem.getPrice() >= adPositionItem.getPrice())) {
                    countDownAll(latch);

                    if (callback != null) {
                        callback.onBreakFetch(levelBase);
                    }
                    break;
                }
            }


            // The request callback may arrive after the await has returned; counting down a
            // released latch then has no effect.
            fetchByAdType(adPosition, adPositionItem, new FetchCallback() {
                @Override
                public void fetchAdFail(int errorCode, String errorMsg, @Nullable AdInfoBean.AdPosItem adPosItem) {
                    latch.countDown();
                }

                @Override
                public void fetchAdSuccess(CachedAd ad, AdInfoBean.AdPosItem adPosItem) {
                    // Priority 1 ends the wait on the first ad. Priority 2 counts one per ad, so
                    // three items with three successes reach zero. Any other value leaves the
                    // count for failures or the timeout to release.
                    final int showPriority = levelBase.getShowPriority();
                    if (showPriority == 1) {
                        //有广告返回即结束本层级的等待
                        countDownAll(latch);
                    }else if (showPriority == 2) {

                        latch.countDown();

                    }

                    // Once the count is zero the listener is notified from the request callback;
                    // this can fire more than once, since later successes also see zero.
                    if (latch.getCount() <= 0) {
                        if (null != callback) {
                            callback.onBreakFetch(levelBase);
                        }
                    }
                }
            });
        }

        //阻塞当前线程！
        try {
            // Blocks the pool thread for at most the level's timeout in milliseconds; after a
            // timeout the method returns without notifying the listener.
            long timeout = levelBase.getRequestTimeout();
            latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查缓存队列，移除过期或价格不满足的广告
     */
    public void checkAdQueueExpired(PriorityBlockingQueue<CachedAd> cachedAdQueue) {
        // Drains the whole queue and offers back only entries that pass, so the purge replaces the
        // queue contents in one pass.
        try {
            if (null == cachedAdQueue || cachedAdQueue.isEmpty()) {
                return;
            }

            final List<CachedAd> drained = new ArrayList<>();
            // Entries offered by other threads during the pass stay in the queue without being
            // checked.
            cachedAdQueue.drainTo(drained);
            int size = drained.size();
            final CachedAd[] objects = drained.toArray(new CachedAd[size]);

            /*
             *  竞价广告价格不满足条件或已过期时，也要上报竞价失败
             * */
            for (int i = 0; i < size; i++) {
                // Null entries and entries without an item are dropped, because they are not
                // offered back.
                CachedAd cachedAd = objects[i];
                if (null == cachedAd) {
                    continue;
                }

                AdInfoBean.AdPosItem adPosItem = cachedAd.adPosItem;
                if (null == adPosItem) {
                    continue;
                }
                // A bid whose eCPM is below its item's price is reported as a loss (arguments 1
                // and 2) and dropped. For example, an eCPM of 9 with a price of 10 is dropped.
                if (adPosItem.isBiddingAdPosItem()) {
                    final double needPrice = adPosItem.getPrice();
                    if (cachedAd.getECPM() < needPrice ) {
                        //上报丢弃的广告
                        cachedAd.reportBiddingLossResult(cachedAd.getECPM(), 1, 2);
                        continue;
                    }

                } else if (adPosItem.getAdvertiserId() == 1024) {
                    // For advertiser id 1024 an underpriced ad is dropped silently, but an eCPM of
                    // zero or less skips this price check and is kept.
                    double needPrice = adPosItem.getPrice();

                    /* 广告的价格比当前代码位的价格要低*/
                    if (cachedAd.getECPM() > 0 && cachedAd.getECPM() < needPrice) {
                        continue;
                    }
                }

                // Only ads that pass adAvailable are re-offered; the rest are logged as expired,
                // and bids among them are also reported as losses.
                if (cachedAd.adAvailable()) {
                    cachedAdQueue.offer(cachedAd);
                } else {
                    if (adPosItem.isBiddingAdPosItem()) {
                        cachedAd.reportBiddingLossResult(cachedAd.getECPM(), 1, 2);
                    }

                    /*广告过期*/
                   LogInfoHelper.getInstance().adExpiredLog("ad_expired", cachedAd);
                    AdExceptionReporter.cacheAdExpiredEvent(adPosItem);
                }

            }
        } catch (Throwable e){
            // Any Throwable is logged and reported, so a failed purge never propagates to pollers
            // or fetchers.
            e.printStackTrace();
            /*异常捕获 并上报*/
            AdExceptionReporter.commonExceptionEvent("checkAdQueueExpired", e.getMessage());
        }

    }

    /**
     * 获取信息流主入口
     */
    public void fetchNativeAd(int adPosition, AdFetchManager.FetchCallback callback) {
        // Missing metadata or a missing level config fails synchronously on the caller's thread
        // with code -1, not through the main handler.
        AdInfoBean.AdInfoWrapper adInfoWrapper = AdInfoManager.getInstance().getAdInfoWrapper(adPosition);
        if(null == adInfoWrapper) {
            callback.fetchAdFail(-1, "广告位:" + adPosition + "元数据不存在", null);
            return ;
        }

        AdInfoBean.AdConfigLevel levels = adInfoWrapper.getLevels();

        if(null == levels) {
            callback.fetchAdFail(-1, "广告位:" + adPosition + "未配置广告数据", null);
            return ;
        }
        /**
         *  MARK：竞价广告
         */
        AdInfoBean.BiddingLevel biddingLevel = levels.getBiddingLevel();
        // Bidding and bottom levels start their requests on the caller's thread and deliver
        // nothing to the callback; only the price level drives the callback.
        if (biddingLevel != null) {
            fetchBiddingLevel(biddingLevel, adPosition);
        }
        /**
         * MARK：非竞价的价格层级广告，异步请求
         */
        AdInfoBean.PriceLevel priceLevel = levels.getPriceLevel();
        // Without a price level the callback is never invoked by this method.
        if(null != priceLevel) {
            fetchPriceLevelAsync(adInfoWrapper, priceLevel, adPosition, callback);
        }
        /*打底广告*/
        AdInfoBean.BottomLevel bottomLevel = levels.getBottomLevel();
        // Bottom requests start after the price-level task is queued, so they may run concurrently
        // with that task.
        if (bottomLevel != null) {
            fetchBottomLevel(bottomLevel, adPosition);
        }
    }

    /**
     * 分级请求广告任务
     */
    public static class PriceLevelFetchTask implements Runnable {
        /**
         * Weak reference to the manager so a queued task does not keep it reachable; run does
         * nothing if it has been collected.
         */
        private WeakReference<AdFetchManager> callbackRef;
        /**
         * Strong reference to the caller's callback, kept until the task finishes.
         */
        private FetchCallback callback;
        private WeakReference<AdInfoBean.AdInfoWrapper> wrapperWR;
        private AdInfoBean.PriceLevel pl;
        private int adPosition;

        /**
         * Despite its name, the first parameter is the manager the task works against.
         */
        public PriceLevelFetchTask(AdFetchManager callback, AdInfoBean.PriceLevel pl, int adPosition, FetchCallback fetchCallback, AdInfoBean.AdInfoWrapper wrapperBean) {
            this.callbackRef = new WeakReference<>(callback);
            this.pl = pl;
            this.adPosition = adPosition;
            this.callback = fetchCallback;
            this.wrapperWR = new WeakReference<>(wrapperBean);
        }

        @Override
        public void run() {
            // Guards against a missing reference before dereferencing it.
            if (null == callbackRef) {
                return;
            }

            final AdFetchManager adFetchManager = callbackRef.get();
            if (null == adFetchManager) {
                return;
            }

            // Invoked by fetchSubPriceLevel when a level stops early. It marks the thread's poll
            // state, or a fresh one when none is stored, as having an ad and not timed out.
            BreakFetchListener breakFetchListener = new BreakFetchListener() {
                @Override
                public void onBreakFetch(AdInfoBean.SubPriceLevel subPriceLevelBase) {
                    PollState pollState = adFetchManager.pollState.get();
                    if (null == pollState) {
                        pollState = new PollState(false, false);
                    }
                    pollState.setHasPollAd(true);
                    pollState.setFetchTimeout(false);

                    // A null level only updates the state and skips the cache lookup.
                    if(null == subPriceLevelBase) {
                        return;
                    }
                    adFetchManager.fetchFromCache(adPosition, pollState, callback);

                }
            };

            // Sub-levels are walked in list order, each blocking until its latch releases.
            List<AdInfoBean.SubPriceLevel> subPriceLevels = pl.getMSubPriceLevelLevels();

            // With no sub-levels the task serves straight from the cache. It fails with the
            // invalid-sub-level code only when this thread holds no poll state.
            if (subPriceLevels.isEmpty()) {
                final PollState pollState = adFetchManager.pollState.get();
                if (null == pollState) {
                    callback.fetchAdFail(AdErrorEnum.ERROR_CODE_INVALIDATE_SUB_PRICE_LEVELS, "子层级线程池为null", null);
                    return ;
                }
                /**
                 * 没有子层级时，从缓存中获取看看是否有广告可以返回
                 */
                adFetchManager.fetchFromCache(adPosition, pollState, callback);
                return ;
            }

            // Runs one level at a time on this pool thread, so a level's requests start only after
            // the previous level's wait has ended.
            for (AdInfoBean.SubPriceLevel subPriceLevel : subPriceLevels) {
                adFetchManager.fetchSubPriceLevel(subPriceLevel, adPosition, breakFetchListener);
                // Without a stored state the loop cannot see a result, so it moves on to the next
                // level.
                PollState state = adFetchManager.pollState.get();
                if(null == state) {
                    continue;
                }
                /*直到有广告返回，或者整体请求超时*/
                if (state.isHasPollAd()) {
                    // Stops walking levels once an ad has been handed out or the overall fetch is
                    // flagged as timed out.
                    break;
                } else if (state.isFetchTimeout()) {
                    break;
                } else {
                    try {
                        // Pauses between levels by the configured interval, or by 200 ms when that
                        // value is zero or negative.
                        int intervalLoopTime = subPriceLevel.getIntervalLoopTime();
                        Thread.sleep(intervalLoopTime > 0 ? intervalLoopTime : 200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // After the walk, the cache is the final source unless an ad was already handed out
            // for this state.
            final PollState state = adFetchManager.pollState.get();

            if (null != state) {
                if (state.isHasPollAd()) {
                    return ;
                } else {
                    /*所有层级以及代码位都进行请求，且没有返回广告，从缓存中获取*/
                    adFetchManager.fetchFromCache(adPosition, state, callback);
                    return;
                }
            }else {
                // When the thread holds no state, a fresh unpolled state is used so the cache
                // lookup is always attempted.
                AdFetchManager.PollState localPollState = new AdFetchManager.PollState(false, false);
                adFetchManager.fetchFromCache(adPosition, localPollState, callback);
                return ;
            }


        }
    }

    /**
     * Callback fired by fetchSubPriceLevel when a level stops before every item finishes, either
     * from a cache hit or from the latch reaching zero.
     */
    public interface BreakFetchListener {
        void onBreakFetch(AdInfoBean.SubPriceLevel levelBase);
    }

    /**
     * Mutable flags shared between the break listener, the level loop and fetchFromCache; the
     * fields are plain booleans with no synchronization.
     */
    static class PollState {
        /**
         * Read by the level loop to stop walking further levels.
         */
        private boolean fetchTimeout;//全局请求超时
        private boolean hasPollAd; //是否已拿到广告

        /**
         * Arguments are in the order timeout, then has-ad, matching the field order.
         */
        public PollState(boolean fetchTimeout, boolean hasPollAd) {
            this.fetchTimeout = fetchTimeout;
            this.hasPollAd = hasPollAd;
        }

        public boolean isFetchTimeout() {
            return fetchTimeout;
        }

        public boolean isHasPollAd() {
            return hasPollAd;
        }

        public void setFetchTimeout(boolean fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
        }

        public void setHasPollAd(boolean hasPollAd) {
            this.hasPollAd = hasPollAd;
        }
    }

}

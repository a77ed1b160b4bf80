package com.welvodor.breader.commonlib.advertisement.cache;

import android.util.SparseArray;

import com.melrevia.common.CommonApp;
import com.welvodor.breader.commonlib.advertisement.AdFetchManager;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.MainThreadBase;
import com.welvodor.breader.commonlib.advertisement.callback.AdCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * Keeps ads fetched ahead per ad position until they are shown: a preload fetches one through
 * {@link AdFetchManager} into the position's queue, best eCPM first; expired ads are dropped when
 * taken.
 */
public abstract class BaseAdCacheManager extends MainThreadBase {
    private final SparseArray<PriorityBlockingQueue<CachedAd>> cachedAds = new SparseArray<>();

    private synchronized PriorityBlockingQueue<CachedAd> queue(int adPos) {
        PriorityBlockingQueue<CachedAd> queue = cachedAds.get(adPos);
        if (queue == null) {
            queue = new PriorityBlockingQueue<>();
            cachedAds.put(adPos, queue);
        }
        return queue;
    }

    public void preloadAdByAdPosition(int adPos) {
        AdFetchManager.getInstance().fetchNativeAd(adPos, new AdFetchManager.FetchCallback() {
            @Override
            public void fetchAdFail(int code, String msg, AdInfoBean.AdPosItem adPosItem) {
            }

            @Override
            public void fetchAdSuccess(CachedAd ad, AdInfoBean.AdPosItem adPosItem) {
                queue(adPos).offer(ad);
            }
        });
    }

    /**
     * Fetches a native ad for each of the comma-separated positions from the old config's items
     * ({@link AdConfigManager#getAvailableAdPosItemAndSupplement(int)}) into its queue.
     */
    public void preloadAdConfigPositions(String positions) {
        for (String position : positions.split(",")) {
            if (position.trim().isEmpty()) {
                continue;
            }
            int adPos = Integer.parseInt(position.trim());
            AdInfoBean.AdPosItem item = AdConfigManager.getAvailableAdPosItemAndSupplement(adPos);
            if (item == null) {
                continue;
            }
            AdLoader.getInstance().fetchNativeAd(CommonApp.globalContext, item, new AdCallback() {
                @Override
                public void onFetchSucc(CachedNativeAd ad) {
                    queue(adPos).offer(ad);
                }

                @Override
                public void onFetchFail(int code, String msg, AdInfoBean.AdPosItem adPosItem) {
                }
            });
        }
    }

    /** Takes the best usable ad of the position; null when none is cached. */
    public CachedAd getCachedAdByPosition(int adPos) {
        PriorityBlockingQueue<CachedAd> queue = queue(adPos);
        CachedAd ad;
        while ((ad = queue.poll()) != null && !ad.adAvailable()) {
            ad.adDestroy();
        }
        return ad;
    }

    public int getAdAllQueueSize(int adPos) {
        return queue(adPos).size();
    }
}

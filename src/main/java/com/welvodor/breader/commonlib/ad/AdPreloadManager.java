/*
 * Eager singleton whose preload methods each pick one source of position info and hand it to the
 * inherited preloadAdConfigPositions, which does the fetching. The sources are AdPositionConfig,
 * ExternalAdConfig or a LocalStaticConfig constant. Each is read at call time, so a call passes
 * whatever that config holds at that moment.
 */
package com.welvodor.breader.commonlib.ad;

import com.welvodor.breader.commonlib.advertisement.cache.BaseAdCacheManager;
import com.welvodor.breader.commonlib.advertisement.config.LocalStaticConfig;
import com.welvodor.breader.commonlib.config.AdPositionConfig;
import com.welvodor.breader.commonlib.config.AdStrategyConfig;
import com.welvodor.breader.commonlib.external.ExternalAdConfig;

/**
 * Fetches the native ads of the old config's positions ahead, group by group, once their config
 * arrived.
 */
public class AdPreloadManager extends BaseAdCacheManager {
    private static final AdPreloadManager INSTANCE = new AdPreloadManager();

    public static AdPreloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks AdStrategyConfig on every call instead of keeping the answer, so a strategy change
     * takes effect at once.
     */
    public boolean useNewAdCacheStrategy() {
        return AdStrategyConfig.getInstance().useNewAdCacheStrategy();
    }

    public void preloadRedPacket() {
        preloadAdConfigPositions(AdPositionConfig.getInstance().getLuckyPrizeAdPosInfo());
    }

    public void preloadBottomingAd() {
        preloadAdConfigPositions(AdPositionConfig.getInstance().getBottomingAdPosInfo());
    }

    public void preloadReadReward() {
        preloadAdConfigPositions(AdPositionConfig.getInstance().getReadRewardAdPosInfo());
    }

    public void preloadLuckyGuideAd() {
        preloadAdConfigPositions(AdPositionConfig.getInstance().getLuckyPrizeGuideAdPosInfo());
    }

    public void preloadSingleLuckyPrizeAd() {
        preloadAdConfigPositions(ExternalAdConfig.getInstance().getSingleLuckyPrizeAd());
    }

    /** The unlimited group's ads: those of the new lucky prize. */
    public void preloadUnLimitedAd() {
        // Unlike the other methods this one passes a fixed constant, so what it preloads does not
        // depend on any fetched config.
        preloadAdConfigPositions(LocalStaticConfig.NEW_AD_LUCKY_PRIZE_INFO);
    }
}

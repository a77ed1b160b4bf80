package com.welvodor.breader.commonlib.ad;

import com.welvodor.breader.commonlib.advertisement.cache.BaseAdCacheManager;
import com.welvodor.breader.commonlib.config.AdPositionConfig;

/**
 * Fetches the lucky prize's reward videos ahead through the ad server's levels (the new ad cache).
 */
public class RewardVideoAdPreloader extends BaseAdCacheManager {
    private static final RewardVideoAdPreloader INSTANCE = new RewardVideoAdPreloader();

    public static RewardVideoAdPreloader getInstance() {
        return INSTANCE;
    }

    public void preloadLuckyPrizeRewardVideoAd() {
        for (String adPos : AdPositionConfig.getInstance().getRewardVideoPosListInfo().split(",")) {
            if (!adPos.isEmpty()) {
                preloadAdByAdPosition(Integer.parseInt(adPos));
            }
        }
    }
}

package com.welvodor.breader.commonlib.ad;

import com.welvodor.breader.commonlib.advertisement.cache.BaseAdCacheManager;
import com.welvodor.breader.commonlib.config.AdPositionConfig;

/**
 * Fetches the read rewards' ads ahead through the ad server's levels (the new ad cache).
 */
public class ReadRewardAdPreloader extends BaseAdCacheManager {
    private static final ReadRewardAdPreloader INSTANCE = new ReadRewardAdPreloader();

    public static ReadRewardAdPreloader getInstance() {
        return INSTANCE;
    }

    public void preloadReadRewardAd() {
        for (String adPos : AdPositionConfig.getInstance().getReadRewardAdPosInfo().split(",")) {
            if (!adPos.isEmpty()) {
                preloadAdByAdPosition(Integer.parseInt(adPos));
            }
        }
    }
}

package com.welvodor.breader.commonlib.advertisement.splash;

import com.welvodor.breader.commonlib.advertisement.cache.BaseAdCacheManager;
import com.welvodor.breader.commonlib.advertisement.config.LocalStaticConfig;

/**
 * Keeps the ads the splash falls back on ("打底") when its own ad does not come.
 */
public class SplashAdManager extends BaseAdCacheManager {
    private static final SplashAdManager INSTANCE = new SplashAdManager();

    public static SplashAdManager getInstance() {
        return INSTANCE;
    }

    public void cacheSplashBottomingAd() {
        preloadAdConfigPositions(LocalStaticConfig.BOTTOM_AD);
    }
}

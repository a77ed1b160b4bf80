package com.welvodor.breader.commonlib.config;

import com.welvodor.breader.commonlib.advertisement.config.LocalStaticConfig;

/**
 * How the app gets and caches its ads, among the app's settings from the server.
 */
public class AdStrategyConfig {
    private static final AdStrategyConfig INSTANCE = new AdStrategyConfig();

    public static AdStrategyConfig getInstance() {
        return INSTANCE;
    }

    /** The backup strategy: the ad positions' data of the ad server's levels ("backUpAdStrategy"). */
    public boolean backUpAdStrategyOpen() {
        return ConfigManager.getInstance().getConfig().optBoolean("backUpAdStrategy");
    }

    /** The new ad cache: reward ads fetched ahead by position ("useNewAdCacheStrategy"). */
    public boolean useNewAdCacheStrategy() {
        return ConfigManager.getInstance().getConfig().optBoolean("useNewAdCacheStrategy");
    }

    /** The lucky prize's banner positions. */
    public String getLuckyPrizeBannerAdInfo() {
        return LocalStaticConfig.LP_FIRST_OPT_AD_POS_LIST_CONFIG;
    }
}

/*
 * Reads ad positions out of the static config that AppConfigManager2 parses and caches, turning
 * each position list into the string form AppStaticConfigInfo.positions builds; the splash
 * position comes from a comma-separated constant instead.
 */
package com.welvodor.breader.commonlib.external;

import com.welvodor.breader.commonlib.advertisement.config.LocalStaticConfig;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;

import java.util.List;

/**
 * The ad positions that the static config gives the app's features: the reader, the splash and
 * the preload groups.
 */
public class ExternalAdConfig {
    private static final ExternalAdConfig INSTANCE = new ExternalAdConfig();

    public static ExternalAdConfig getInstance() {
        return INSTANCE;
    }

    /**
     * A single access point, so that each getter reads the one cached config object.
     */
    private AppStaticConfigInfo config() {
        return AppConfigManager2.getInstance().getAppStaticConfig();
    }

    public List<AppStaticConfigInfo.AdStaticConfig> getBookViewAdList() {
        return config().adInfo.adBookPosList;
    }

    /** The splash's position: the first of the splash positions. */
    public int getSplashAdPosition() {
        // Takes the text before the first comma: a value such as "12,34" yields 12, and a
        // non-numeric first entry throws NumberFormatException.
        return Integer.parseInt(LocalStaticConfig.AD_SPLASH_POS.split(",")[0]);
    }

    /**
     * The four preload getters differ only in which list of adInfo they pass on.
     */
    public String getPreloadOneAd() {
        return AppStaticConfigInfo.positions(config().adInfo.preloadOneAdPosList);
    }

    public String getPreloadTwoAd() {
        return AppStaticConfigInfo.positions(config().adInfo.preloadTwoAdPosList);
    }

    public String getPreloadThreeAd() {
        return AppStaticConfigInfo.positions(config().adInfo.preloadThreeAdPosList);
    }

    public String getPreloadFourAd() {
        return AppStaticConfigInfo.positions(config().adInfo.preloadFourAdPosList);
    }

    public String getSingleLuckyPrizeAd() {
        return AppStaticConfigInfo.positions(config().singleLuckyPrizePosList);
    }

    public String getFakeExposureAd() {
        return AppStaticConfigInfo.positions(config().luckyPrizeFakeExposurePosList);
    }
}

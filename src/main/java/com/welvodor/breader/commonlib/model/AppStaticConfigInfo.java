package com.welvodor.breader.commonlib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's static config (the built-in one of LocalStaticConfig): the ad positions of each
 * feature and ad settings.
 */
public class AppStaticConfigInfo {
    public AdInfo adInfo = new AdInfo();
    public AdConfig adConfig = new AdConfig();
    public List<AdStaticConfig> rewardVideoPosList = new ArrayList<>();
    public List<AdStaticConfig> singleLuckyPrizePosList = new ArrayList<>();
    public List<AdStaticConfig> luckyPrizeFakeExposurePosList = new ArrayList<>();
    public List<AdStaticConfig> luckyPrizeGuidePosList = new ArrayList<>();

    public AdConfig getAdConfig() {
        return adConfig;
    }

    /** An ad position of a feature's list. */
    public static class AdStaticConfig {
        public int adPos;

        public int getAdPos() {
            return adPos;
        }
    }

    public static class AdInfo {
        public List<AdStaticConfig> preloadOneAdPosList = new ArrayList<>();
        public List<AdStaticConfig> preloadTwoAdPosList = new ArrayList<>();
        public List<AdStaticConfig> preloadThreeAdPosList = new ArrayList<>();
        public List<AdStaticConfig> preloadFourAdPosList = new ArrayList<>();
        public List<AdStaticConfig> bottomingAdPosList = new ArrayList<>();
        public List<AdStaticConfig> adBookPosList = new ArrayList<>();
        public List<AdStaticConfig> adLuckyBoxList = new ArrayList<>();
    }

    public static class AdConfig {
        /** Seconds before the lucky box's close button shows (0: at once; below 0: 3). */
        public int luckyBoxRewardAdCountdown;

        public int getLuckyBoxRewardAdCountdown() {
            return luckyBoxRewardAdCountdown;
        }
    }

    /** The positions of a list, comma-separated, each once, in order. */
    public static String positions(List<AdStaticConfig> list) {
        StringBuilder positions = new StringBuilder();
        for (AdStaticConfig config : list) {
            String pos = String.valueOf(config.getAdPos());
            if (!("," + positions + ",").contains("," + pos + ",")) {
                positions.append(positions.length() == 0 ? "" : ",").append(pos);
            }
        }
        return positions.toString();
    }
}

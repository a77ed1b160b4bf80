package com.welvodor.breader.commonlib.advertisement.model;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's ad config in its newer form: for each ad position the code positions in three
 * levels (bidding, price levels with sub-levels, bottom). It builds on {@link AdConfigModel}, so
 * {@code AdInfoBean.AdPosItem} is the same class as {@code AdConfigModel.AdPosItem}.
 */
public class AdInfoBean extends AdConfigModel {
    public List<AdInfoWrapper> adPosList = new ArrayList<>();

    /** One ad position and its levels. */
    public static class AdInfoWrapper {
        public int adPos;
        public AdConfigLevel levels;

        public AdConfigLevel getLevels() {
            return levels;
        }
    }

    public static class AdConfigLevel {
        public BiddingLevel biddingLevel;
        public PriceLevel priceLevel;
        public BottomLevel bottomLevel;

        public BiddingLevel getBiddingLevel() {
            return biddingLevel;
        }

        public PriceLevel getPriceLevel() {
            return priceLevel;
        }

        public BottomLevel getBottomLevel() {
            return bottomLevel;
        }
    }

    public static class BiddingLevel {
        public List<AdPosItem> ads = new ArrayList<>();

        public List<AdPosItem> getAds() {
            return ads;
        }
    }

    public static class BottomLevel {
        public List<AdPosItem> ads = new ArrayList<>();

        public List<AdPosItem> getAds() {
            return ads;
        }
    }

    /** The price levels, walked one sub-level after another. */
    public static class PriceLevel {
        public List<SubPriceLevel> subPriceLevels = new ArrayList<>();

        public List<SubPriceLevel> getMSubPriceLevelLevels() {
            return subPriceLevels;
        }
    }

    /**
     * One sub-level: its code positions, how long to wait for them (ms), when the wait ends
     * (showPriority 1: the first ad; 2: every position answered) and the pause before the next.
     */
    public static class SubPriceLevel {
        public List<AdPosItem> ads = new ArrayList<>();
        public int showPriority;
        public long requestTimeout;
        public int intervalLoopTime;

        public List<AdPosItem> getAds() {
            return ads;
        }

        public int getShowPriority() {
            return showPriority;
        }

        public long getRequestTimeout() {
            return requestTimeout;
        }

        public int getIntervalLoopTime() {
            return intervalLoopTime;
        }
    }
}

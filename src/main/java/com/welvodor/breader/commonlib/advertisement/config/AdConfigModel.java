package com.welvodor.breader.commonlib.advertisement.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's ad config for a set of ad positions: for each position the code positions of the ad
 * networks that may fill it ({@link AdPosItem}), and the ad settings that come with it.
 */
public class AdConfigModel {
    public List<AdPosInfo> adInfoList = new ArrayList<>();
    public RewardTitleList rewardTitleList;
    public VideoAdConfig videoAdConfig;
    public int ldRewardDelayTime;
    public int dlRewardDelayTime;

    /** One ad position and the code positions queued for it. */
    public static class AdPosInfo {
        public int adPos;
        /** {@link AdConfigManager#HAVE_AD_DATA} when the position has ads. */
        public int hasData;
        /** 1: a supplement replaces the position's list; else it is appended. */
        public int adAlgMode;
        /** 1 when the client asks for more items as the list runs low. */
        public int supplement;
        public List<AdPosItem> adList = new ArrayList<>();

        public int getAdAlgMode() {
            return adAlgMode;
        }

        public boolean needSupplement() {
            return supplement == 1;
        }

        public AdPosItem getFirstAdPosItem() {
            return adList == null || adList.isEmpty() ? null : adList.get(0);
        }
    }

    /**
     * One code position of an ad network for an ad position: the network (advertiserId, one bit
     * each), its code id, the ad type and price. The old config reads its fields, the new one
     * ({@code AdInfoBean}) its getters; both name this one class.
     */
    public static class AdPosItem {
        /** The code (slot) id at the ad network. */
        public String adCodeId;
        /** The ad position this item was configured for. */
        public int adPos;
        /** The position that handed the item out (set by the client). */
        public int adPosLocal;
        /** 1 splash, 2, 3, 8, 9 native, 4 interstitial, 5, 6 video, 10 draw feed. */
        public int adType;
        /** 2 an API ad with adApiResult, 5 a direct-sale ad with opAdInfo. */
        public int adApiType;
        public int advertiserId;
        public double price;
        /** A bidding code position (its ads bring their own eCPM). */
        public boolean bidding;
        /** A bottom ("打底") code position, used when nothing else is cached. */
        public boolean bottom;
        /** 2: the server stops this code position for now. */
        public int frAlgoCode;
        /** A shake ad (shows the shake sign). */
        public boolean shake;
        public int adCount = 1;
        /** How long a fetched ad stays usable, in seconds (30 minutes when unset). */
        public long cacheTime;
        public int localAdWidth;
        public int localAdHeight;
        public String cachedRealCodeId;
        public String verifyId;
        public String proportion;
        public String adTemplate;
        public OpAdInfo opAdInfo;
        /** The Kuaiyou (AdView) native manager that fetched an ad for this item. */
        public transient Object kuaiYouNativeManager;
        public AdApiResult adApiResult;
        public long fetchStartTimeLocal;
        /** Parameters the ad's statistics events carry. */
        public transient Map<String, String> statParams = new HashMap<>();

        public String getAdnCodeId() {
            return adCodeId;
        }

        public int getAdPos() {
            return adPos;
        }

        public int getAdType() {
            return adType;
        }

        public int getAdvertiserId() {
            return advertiserId;
        }

        public double getPrice() {
            return price;
        }

        public int getFrAlgoCode() {
            return frAlgoCode;
        }

        public boolean isBiddingAdPosItem() {
            return bidding;
        }

        public boolean isBottomAdPosItem() {
            return bottom;
        }

        public boolean isVideoAd() {
            return adType == 5 || adType == 6;
        }

        public boolean shakeAdCode() {
            return shake;
        }

        public void putStatParam(String key, String value) {
            if (statParams == null) {
                statParams = new HashMap<>();
            }
            statParams.put(key, value);
        }
    }

    /** A direct-sale ad of the old config; the same ad as {@link com.welvodor.breader.commonlib.advertisement.config.OpAdInfo}. */
    public static class OpAdInfo extends com.welvodor.breader.commonlib.advertisement.config.OpAdInfo {
    }

    /** An ad the app's server fetched from an ad API. */
    public static class AdApiResult {
        public String picUrl;
        public long localApiAdDownloadTime;
    }

    /** The titles the reward dialogs show, in order. */
    public static class RewardTitleList extends ArrayList<TitleInfo> {
    }

    public static class TitleInfo {
        public String title;
    }

    /** Countdowns (seconds), delays and probabilities of the video and float ads. */
    public static class VideoAdConfig {
        public int readRewardDialogCountdown;
        public int floatAdPicCountdown;
        public int floatAdCountdown;
        public int bookviewVideoCountdown;
        public int chapterEndVideoCountdown;
        public int bookviewHeadVideoCountdown;
        public int floatAdTitleShowDelay;
        public int floatAdPicShowDelay;
        public int chapterEndIntervalCounter;
        public int chapterEndInterval;
        public int floatVideoAdProbability;
        public int floatPicAdProbability;
    }
}

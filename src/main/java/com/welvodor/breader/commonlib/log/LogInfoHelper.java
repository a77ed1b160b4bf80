package com.welvodor.breader.commonlib.log;

import com.welvodor.breader.commonlib.advertisement.config.LocalStaticConfig;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes the app's named log records through {@link FormatLogHelper}.
 */
public final class LogInfoHelper {
    private static final LogInfoHelper INSTANCE = new LogInfoHelper();

    private LogInfoHelper() {
    }

    public static LogInfoHelper getInstance() {
        return INSTANCE;
    }

    /** The reader's reward-video offer: type "1" when it shows, "2" when play is tapped. */
    public void reportBookVideoLog(String type) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        FormatLogHelper.getInstance().geneLog(new CommonLogBean(), body, "book_view_video", "", "1", "book_view_video", "", 0);
    }

    /** A record named tag whose content is the given JSON text, of the given log type. */
    public void geneStrLog(String tag, String json, String type) {
        Map<String, Object> body = new HashMap<>();
        body.put("content", json);
        FormatLogHelper.getInstance().geneLog(new CommonLogBean(), body, tag, type, "1", tag, "", 0);
    }

    /**
     * The category of an ad position in the ad logs, from the position lists of the built-in
     * config: splash, book view, lucky prize, reward video, bottom, else other.
     */
    public static String getAdActionInCategory(int adPos) {
        String pos = String.valueOf(adPos);
        if (inList(LocalStaticConfig.AD_SPLASH_POS, pos)) {
            return "splash";
        } else if (inList(LocalStaticConfig.BOOK_VIEW_AD, pos) || inList(LocalStaticConfig.BOOK_VIEW_AD_OTHER, pos)) {
            return "book_view";
        } else if (inList(LocalStaticConfig.RED_PACKET_AD, pos) || inList(LocalStaticConfig.NEW_AD_LUCKY_PRIZE_INFO, pos)) {
            return "lucky_prize";
        } else if (inList(LocalStaticConfig.REWARD_VIDEO_AD, pos)) {
            return "reward_video";
        } else if (inList(LocalStaticConfig.BOTTOM_AD, pos)) {
            return "bottom";
        }
        return "other";
    }

    private static boolean inList(String positions, String pos) {
        return Arrays.asList(positions.split(",")).contains(pos);
    }

    /** A record of a fetch action of a code position: its name, category, position and message. */
    public void adFetchActionLog(AdInfoBean.AdPosItem adPosItem, String action, String category, String adPosition, String msg) {
        adFetchActionLog(adPosItem, null, action, category, adPosition, msg);
    }

    /** The same, with the ad fetched (its eCPM). */
    public void adFetchActionLog(AdInfoBean.AdPosItem adPosItem, CachedAd ad, String action, String category, String adPosition, String msg) {
        Map<String, Object> body = adBody(adPosItem);
        body.put("category", category);
        body.put("ad_position", adPosition);
        body.put("msg", msg);
        if (ad != null) {
            body.put("ecpm", ad.getECPM());
        }
        FormatLogHelper.getInstance().geneLog(new CommonLogBean(), body, action, "ad", "1", action, "", 0);
    }

    /** A record of a code position the server stopped, which is not requested. */
    public void adStopFetchLog(AdInfoBean.AdPosItem adPosItem, String action) {
        FormatLogHelper.getInstance().geneLog(new CommonLogBean(), adBody(adPosItem), action, "ad", "1", action, "", 0);
    }

    /** A record of a cached ad that expired before it was shown. */
    public void adExpiredLog(String action, CachedAd ad) {
        Map<String, Object> body = adBody(ad.adPosItem);
        body.put("ecpm", ad.getECPM());
        FormatLogHelper.getInstance().geneLog(new CommonLogBean(), body, action, "ad", "1", action, "", 0);
    }

    private static Map<String, Object> adBody(AdInfoBean.AdPosItem adPosItem) {
        Map<String, Object> body = new HashMap<>();
        if (adPosItem != null) {
            body.put("ad_pos", adPosItem.getAdPos());
            body.put("advertiser_id", adPosItem.getAdvertiserId());
            body.put("ad_code_id", adPosItem.getAdnCodeId());
        }
        return body;
    }
}

/*
 * Answers, per feature, a comma-separated string of ad positions. Some come from built-in
 * constants and some from the static app config, read anew on each call; several features always
 * get "", meaning no positions. Callers split the string on commas, as the reading-page check
 * does.
 */
package com.welvodor.breader.commonlib.config;

import com.welvodor.breader.commonlib.advertisement.config.LocalStaticConfig;
import com.welvodor.breader.commonlib.external.AppConfigManager2;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;

import java.util.List;

/**
 * The ad positions of the app's features, comma-separated, from the built-in config; a feature
 * that has none there has none ("").
 */
public class AdPositionConfig {
    private static final AdPositionConfig INSTANCE = new AdPositionConfig();

    public static AdPositionConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Not cached: each getter reads whatever static config the manager holds at that moment.
     */
    private AppStaticConfigInfo config() {
        return AppConfigManager2.getInstance().getAppStaticConfig();
    }

    public String getLuckyPrizeAdPosInfo() {
        return LocalStaticConfig.RED_PACKET_AD;
    }

    public List<AppStaticConfigInfo.AdStaticConfig> getRewardVideoPosList() {
        return config().rewardVideoPosList;
    }

    public String getRewardVideoPosListInfo() {
        return AppStaticConfigInfo.positions(config().rewardVideoPosList);
    }

    public String getMenuAdListInfo() {
        return "";
    }

    public String getListenBookAdListInfo() {
        return "";
    }

    public String getRewardDialogAdListInfo() {
        return "";
    }

    /**
     * Two constants joined with a comma, so splitting gives both reading-page positions.
     */
    public String getBookViewAdPosInfo() {
        return LocalStaticConfig.BOOK_VIEW_AD + "," + LocalStaticConfig.BOOK_VIEW_AD_OTHER;
    }

    public String getReadRewardAdPosInfo() {
        // Builds the string with no leading comma: for positions 3, 8 and 12 the first append adds
        // "" and the rest add ",", giving "3,8,12"; an empty list gives "".
        StringBuilder positions = new StringBuilder();
        for (int pos : LocalStaticConfig.READ_REWARD_AD_LIST) {
            positions.append(positions.length() == 0 ? "" : ",").append(pos);
        }
        return positions.toString();
    }

    public String getNewBookShelfPosListInfo() {
        return "";
    }

    public String getLuckyBoxAdPosInfo() {
        // Lucky-box positions come from the config's ad info, not from its top level like the
        // reward video list.
        return AppStaticConfigInfo.positions(config().adInfo.adLuckyBoxList);
    }

    public String getChapterHeadAdPosInfo() {
        return "";
    }

    public String getTaskCenterLuckyPrizeAdPosInfo() {
        return LocalStaticConfig.TASK_CENTER_RED_PACKET_AD;
    }

    public String getLuckyPrizeGuideAdPosInfo() {
        return AppStaticConfigInfo.positions(config().luckyPrizeGuidePosList);
    }

    public String getBottomingAdPosInfo() {
        return AppStaticConfigInfo.positions(config().adInfo.bottomingAdPosList);
    }
}

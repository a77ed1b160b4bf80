package com.welvodor.breader.commonlib.external;

import com.welvodor.breader.commonlib.config.ConfigManager;

/**
 * The lucky-prize rewards for sharing the app, among the app's settings from the server (0 when
 * unset): minutes or red packets at once, and per friend who reads.
 */
public class LuckyPrizeConfig {
    private static final LuckyPrizeConfig INSTANCE = new LuckyPrizeConfig();

    public static LuckyPrizeConfig getInstance() {
        return INSTANCE;
    }

    public int getLuckyPrizeBokShareMinute() {
        return ConfigManager.getInstance().getConfig().optInt("luckyPrizeBookShareMinute");
    }

    public int getLuckyPrizeBookSharePerMinute() {
        return ConfigManager.getInstance().getConfig().optInt("luckyPrizeBookSharePerMinute");
    }

    public int getLuckyPrizeBokShareCount() {
        return ConfigManager.getInstance().getConfig().optInt("luckyPrizeBookShareCount");
    }

    public int getLuckyPrizeBookSharePerCount() {
        return ConfigManager.getInstance().getConfig().optInt("luckyPrizeBookSharePerCount");
    }

    /** The page that shows a book comment's replies (its id goes in the query). */
    public String getBookCommentReplyUrl() {
        return ConfigManager.getInstance().getConfig().optString("bookCommentReplyUrl", "https://h5.example/book_comment_reply.html");
    }
}

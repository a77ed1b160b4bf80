package com.welvodor.breader.commonlib.advertisement.adhelper;

import com.welvodor.breader.commonlib.config.ConfigManager;

/**
 * The ad settings among the app's settings from the server.
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** The minutes without ads that a watched reward video gives ("noAdTime"; 0 when unset). */
    public int getNoAdTime() {
        return ConfigManager.getInstance().getConfig().optInt("noAdTime");
    }

    /** After how many chapters the reader shows an interstitial (0: none). */
    public int getBookAdDisplayChapterCount() {
        return ConfigManager.getInstance().getConfig().optInt("bookAdDisplayChapterCount");
    }

    /** How many reader interstitials a day may show (0: none). */
    public int getBookAdDisplayCount() {
        return ConfigManager.getInstance().getConfig().optInt("bookAdDisplayCount");
    }

    /** How many hot-start interstitials a day may show (0: none). */
    public int getHotAdDisplayCount() {
        return ConfigManager.getInstance().getConfig().optInt("hotAdDisplayCount");
    }

    /** Every how many shows of the chapter-end ad its guide shows again. */
    public int getNativeAdGuide() {
        return ConfigManager.getInstance().getConfig().optInt("nativeAdGuide");
    }
}

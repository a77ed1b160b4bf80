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
}

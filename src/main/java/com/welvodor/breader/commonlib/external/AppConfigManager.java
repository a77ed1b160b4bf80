/*
 * Maps the server settings that ConfigManager holds onto AppConfigInfo with Gson and exposes two
 * of its fields.
 */
package com.welvodor.breader.commonlib.external;

import com.google.gson.Gson;
import com.welvodor.breader.commonlib.config.ConfigManager;
import com.welvodor.breader.commonlib.model.AppConfigInfo;

/**
 * The app's settings from the server as {@link AppConfigInfo}.
 */
public class AppConfigManager {
    private static final AppConfigManager INSTANCE = new AppConfigManager();

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every call turns the current config JSON back into text and parses it again, so each getter
     * below sees the latest settings.
     */
    public AppConfigInfo getAppConfigInfo() {
        return new Gson().fromJson(ConfigManager.getInstance().getConfig().toString(), AppConfigInfo.class);
    }

    public String getChapterPrizeCoinQuantity() {
        return getAppConfigInfo().chapterPrizeCoinQuantity;
    }

    public boolean isUnlimitedGroup() {
        return getAppConfigInfo().unlimitedGroup;
    }
}

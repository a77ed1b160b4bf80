/*
 * Parses the built-in static config string into an AppStaticConfigInfo on first use and hands that
 * same object to every later caller.
 */
package com.welvodor.breader.commonlib.external;

import com.google.gson.Gson;
import com.welvodor.breader.commonlib.advertisement.config.LocalStaticConfig;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;

/**
 * The app's static config, read once from the built-in one ({@link LocalStaticConfig}).
 */
public class AppConfigManager2 {
    private static final AppConfigManager2 INSTANCE = new AppConfigManager2();
    private AppStaticConfigInfo staticConfig;

    public static AppConfigManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads asking at once parse only once; the null check makes later
     * calls return the cached object.
     */
    public synchronized AppStaticConfigInfo getAppStaticConfig() {
        if (staticConfig == null) {
            staticConfig = new Gson().fromJson(LocalStaticConfig.LOCAL_STATIC_CONFIG, AppStaticConfigInfo.class);
        }
        return staticConfig;
    }
}

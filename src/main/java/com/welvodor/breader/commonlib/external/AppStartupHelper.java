/*
 * Counts the app's starts in the preferences.
 */
package com.welvodor.breader.commonlib.external;

import com.melrevia.common.utils.PreferenceUtils;

/**
 * Keeps count of the app's starts.
 */
public class AppStartupHelper {
    private static final AppStartupHelper INSTANCE = new AppStartupHelper();
    public static final String KEY_APP_START_TIMES = "KEY_APP_START_TIMES";

    public static AppStartupHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the stored count, 0 on a fresh install, and writes it back plus one, so the first call
     * stores 1 and each further call adds one.
     */
    public void init() {
        PreferenceUtils.setPreferences(KEY_APP_START_TIMES, PreferenceUtils.getPreferences(KEY_APP_START_TIMES, 0) + 1);
    }
}

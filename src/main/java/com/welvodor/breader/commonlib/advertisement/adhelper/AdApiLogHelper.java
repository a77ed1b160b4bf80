package com.welvodor.breader.commonlib.advertisement.adhelper;

import com.melrevia.common.CommonApp;
import com.welvodor.breader.commonlib.statistics.EventStatistics;

/**
 * Logs for the API ads (ads the app's own server serves).
 */
public class AdApiLogHelper {
    private static final AdApiLogHelper INSTANCE = new AdApiLogHelper();

    public static AdApiLogHelper getInstance() {
        return INSTANCE;
    }

    /** Records the app start, the base of the API ads' per-start figures. */
    public void onAppStartAPIAdLog() {
        EventStatistics.onEvent(CommonApp.globalContext, "AD_API_APP_START");
    }
}

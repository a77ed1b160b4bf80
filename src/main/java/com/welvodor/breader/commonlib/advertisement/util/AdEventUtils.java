package com.welvodor.breader.commonlib.advertisement.util;

import com.melrevia.common.CommonApp;
import com.welvodor.breader.commonlib.statistics.EventStatistics;

/**
 * Events of the ad screens.
 */
public final class AdEventUtils {
    private AdEventUtils() {
    }

    /** Counts REWARD_INFO_EMPTY: the rewards of the ads were not there yet (place: where). */
    public static void rewardInfoEmptyEvent(String place, String message) {
        EventStatistics.onEvent(CommonApp.globalContext, "REWARD_INFO_EMPTY", place, message);
    }
}

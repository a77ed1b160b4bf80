package com.welvodor.breader.commonlib.advertisement;

import com.melrevia.common.CommonApp;
import com.welvodor.breader.commonlib.statistics.EventStatistics;

/**
 * Reports exceptions caught in the ad and network code as statistics events.
 */
public final class AdExceptionReporter {
    private AdExceptionReporter() {
    }

    /** Counts COMMON_EXCEPTION with the place as the property name and the message as its value. */
    public static void commonExceptionEvent(String place, String message) {
        EventStatistics.onEvent(CommonApp.globalContext, "COMMON_EXCEPTION", place, message);
    }
}

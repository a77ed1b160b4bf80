package com.welvodor.breader.commonlib.ad;

import com.welvodor.breader.commonlib.advertisement.AdExceptionReporter;

/**
 * {@link AdExceptionReporter} as the ad config reports through it, and whether the lucky-prize
 * and reader ad data have been requested yet.
 */
public class AdErrorReporter {
    private static boolean haveRequestLuckyAdData;
    private static boolean haveRequestBookViewAdData;

    public static void commonExceptionEvent(String place, String message) {
        AdExceptionReporter.commonExceptionEvent(place, message);
    }

    public static void setHaveRequestLuckyAdData(boolean requested) {
        haveRequestLuckyAdData = requested;
    }

    public static void setHaveRequestBookViewAdData(boolean requested) {
        haveRequestBookViewAdData = requested;
    }
}

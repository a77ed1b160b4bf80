package com.welvodor.breader.commonlib.advertisement;

import com.melrevia.common.CommonApp;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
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

    /** Counts AD_TYPE_ERROR: a code position of an ad type the ad layer cannot fetch. */
    public static void adTypeErrorEvent(AdInfoBean.AdPosItem adPosItem) {
        EventStatistics.onEvent(CommonApp.globalContext, "AD_TYPE_ERROR", "adType", String.valueOf(adPosItem.getAdType()));
    }

    /** Counts CACHE_AD_EXPIRED: a cached ad of the code position expired before it was shown. */
    public static void cacheAdExpiredEvent(AdInfoBean.AdPosItem adPosItem) {
        EventStatistics.onEvent(CommonApp.globalContext, "CACHE_AD_EXPIRED", "adPos", String.valueOf(adPosItem.getAdPos()));
    }
}

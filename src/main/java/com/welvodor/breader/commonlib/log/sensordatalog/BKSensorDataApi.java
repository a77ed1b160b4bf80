package com.welvodor.breader.commonlib.log.sensordatalog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Hands the app's analytics events to the SensorsData SDK.
 */
public final class BKSensorDataApi {
    private BKSensorDataApi() {
    }

    public static void track(IBKSensorEvent event) {
        SensorsDataAPI.sharedInstance().track(event.getEventName(), event.getEventPropertyJSON());
    }

    /** Sends the queued events now, e.g. before the app quits. */
    public static void flushQueue() {
        SensorsDataAPI.sharedInstance().flush();
    }
}

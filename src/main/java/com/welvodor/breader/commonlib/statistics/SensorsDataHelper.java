package com.welvodor.breader.commonlib.statistics;

/**
 * Helpers of the analytics SDK.
 */
public final class SensorsDataHelper {
    private SensorsDataHelper() {
    }

    /**
     * Starts the device-fingerprint ("SM") service the analytics use. That service is not part
     * of this app, so there is nothing to start.
     */
    public static void initSM() {
    }
}

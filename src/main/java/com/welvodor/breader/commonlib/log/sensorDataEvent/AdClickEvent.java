/*
 * Reports a splash ad click through AdExposureEvent.track, so it carries the same fields under the
 * name AdClick.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

/**
 * 广告点击埋点
 */
public class AdClickEvent {
    private AdClickEvent() {
    }

    public static void trackSplashEvent(AdConfigModel.AdPosItem adPosItem) {
        AdExposureEvent.track("AdClick", adPosItem);
    }
}

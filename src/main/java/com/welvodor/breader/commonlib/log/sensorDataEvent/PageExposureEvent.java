/*
 * Reports that a page was shown as a PageExposure event that carries only the page name, set in
 * the field inherited from BKBaseEvent.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 页面曝光埋点
 */
public class PageExposureEvent extends BKBaseEvent {

    protected PageExposureEvent(String eventName) {
        super(eventName);
    }

    /**
     * 通用页面曝光event
     * @param pageName 页面名称
     */
    public static void trackCommonPageExploreEvent(String pageName) {
        PageExposureEvent event = new PageExposureEvent("PageExposure");
        event.pageName = pageName;
        event.track();
    }
}

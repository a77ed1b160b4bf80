/*
 * Reports that a named page element was shown, as a PageElementExposure event. It uses the same
 * lw_page_element_name key as PageElementClickEvent, and the page name goes in the inherited
 * field.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 页面元素曝光埋点
 */
public class PageElementExposureEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_page_element_name")
    protected String pageElementName;

    protected PageElementExposureEvent(String eventName) {
        super(eventName);
    }

    /**
     * @param pageElementName 元素名称
     * @param pageName 页面名称
     */
    public static void trackPageElementExposureEvent(String pageElementName, String pageName) {
        // Each call builds a new event, so calls share no state.
        PageElementExposureEvent event = new PageElementExposureEvent("PageElementExposure");
        event.pageElementName = pageElementName;
        event.pageName = pageName;
        event.track();
    }
}

/*
 * Reports a click on a named page element as a PageElementClick event. The element name is sent
 * under lw_page_element_name, and the page name goes in the inherited pageName field.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 页面元素点击埋点
 */
public class PageElementClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_page_element_name")
    protected String pageElementName;

    protected PageElementClickEvent(String eventName) {
        super(eventName);
    }

    /**
     * @param pageElementName 元素名称
     * @param pageName 页面名称
     */
    public static void trackPageElementClickEvent(String pageElementName, String pageName) {
        // Each call builds a new event, so calls share no state.
        PageElementClickEvent event = new PageElementClickEvent("PageElementClick");
        event.pageElementName = pageElementName;
        event.pageName = pageName;
        event.track();
    }
}

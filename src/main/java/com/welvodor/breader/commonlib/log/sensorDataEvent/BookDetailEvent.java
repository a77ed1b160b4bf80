/*
 * Reports clicks and exposures of named elements on the book detail page, each as a new event
 * whose element name is set before the inherited track() call.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 简介：书籍详情页埋点类
 */
public class BookDetailEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_element_name")
    protected String name;

    protected BookDetailEvent(String eventName) {
        super(eventName);
    }

    /**
     * 书籍详情点击事件上报
     */
    public static void trackBookDetailClickEvent(String elementClickName) {
        BookDetailEvent event = new BookDetailEvent("BookDetailElementClick");
        // A null or empty click name leaves the name field null instead of storing it; the
        // exposure method below has no such check and stores whatever it gets.
        if (!TextUtils.isEmpty(elementClickName)) {
            event.name = elementClickName;
        }
        event.track();
    }

    /**
     * 书籍详情曝光事件上报
     */
    public static void trackBookDetailExposureEvent(String elementExposureName) {
        BookDetailEvent event = new BookDetailEvent("BookDetailElementExposure");
        event.name = elementExposureName;
        event.track();
    }
}

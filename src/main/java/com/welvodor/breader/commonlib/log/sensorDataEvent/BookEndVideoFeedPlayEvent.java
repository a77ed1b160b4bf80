/*
 * Reports two events from the video player shown among the end-of-book recommendations: a like
 * click with a fixed label, and a play event whose name the caller supplies.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 简介：书籍底部推荐Video播放器埋点类，主要上报点击点赞数
 */
public class BookEndVideoFeedPlayEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_click_name")
    protected String clickName;

    @Expose
    @SerializedName("lw_public_parent_category_id")
    protected String parentcategoryId = "";

    protected BookEndVideoFeedPlayEvent(String eventName) {
        super(eventName);
    }

    public static void trackVideoClickEvent() {
        BookEndVideoFeedPlayEvent event = new BookEndVideoFeedPlayEvent("endRecommend_videoplayer_click");
        event.clickName = "点赞";
        event.track();
    }

    public static void trackVideoPlayEvent(String bookId, String firstCategoryId, String buyChapter) {
        // The third argument, not a fixed literal, becomes the event name.
        BookEndVideoFeedPlayEvent event = new BookEndVideoFeedPlayEvent(buyChapter);
        event.bookId = bookId;
        event.parentcategoryId = firstCategoryId;
        event.track();
    }
}

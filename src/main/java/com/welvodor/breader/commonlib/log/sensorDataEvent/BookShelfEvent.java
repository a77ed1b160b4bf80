/*
 * Reports bookshelf-page actions: empty-shelf exposure, recommended-book clicks and exposures,
 * store navigation, the change button, sign exposures and clicks, and video collection exposures
 * and clicks. Each static method builds a fresh event, always sets pageName to the bookshelf
 * label, fills bookId, signStatus or the video fields as the action needs, and calls the inherited
 * track(). Several methods take the event name from the caller instead of a literal.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 简介：书架相关埋点
 */
public class BookShelfEvent extends BKBaseEvent {
    /**
     * Though named videoId, it is stored under the collection id key, and only the two video
     * methods set it, together with videoName.
     */
    @Expose
    @SerializedName("lw_collection_id")
    protected String videoId;

    @Expose
    @SerializedName("lw_collection_name")
    private String videoName;

    /**
     * Set only by the sign exposure and sign button methods; the value is passed through
     * unchanged.
     */
    @Expose
    @SerializedName("lw_signStatus_value")
    protected String signStatus;

    protected BookShelfEvent(String eventName) {
        super(eventName);
    }

    public static void trackBookShelfEmptyVisibleEvent() {
        BookShelfEvent event = new BookShelfEvent("BookShelfEmptyExposure");
        event.pageName = "书架";
        event.track();
    }

    public static void trackBookShelfEmptyRecommendBookClickEvent(String bookId) {
        BookShelfEvent event = new BookShelfEvent("BookShelfEmptyRecommedBookClick");
        event.pageName = "书架";
        event.bookId = bookId;
        event.track();
    }

    /**
     * The caller names the event and only pageName is set, so this and the exposure method below
     * build identical events for the same name.
     */
    public static void trackBookShelfGoBookStoreClickEvent(String eventName) {
        BookShelfEvent event = new BookShelfEvent(eventName);
        event.pageName = "书架";
        event.track();
    }

    public static void trackBookShelfGoBookStoreExposureEvent(String eventName) {
        BookShelfEvent event = new BookShelfEvent(eventName);
        event.pageName = "书架";
        event.track();
    }

    /**
     * Unlike the method above, uses the fixed name BookShelfGoStoreClick.
     */
    public static void trackBookShelfGoStoreClickEvent() {
        BookShelfEvent event = new BookShelfEvent("BookShelfGoStoreClick");
        event.pageName = "书架";
        event.track();
    }


    public static void trackBookShelfRecommendBookClickEvent(String bookId) {
        BookShelfEvent event = new BookShelfEvent("BookShelfRecommendBookClick");
        event.pageName = "书架";
        event.bookId = bookId;
        event.track();
    }

    public static void trackBookShelfGoChangeClickEvent() {
        BookShelfEvent event = new BookShelfEvent("BookShelfGoChangeClick");
        event.pageName = "书架";
        event.track();
    }

    public static void trackBookShelfRecommendBookExposureEvent(String bookId) {
        BookShelfEvent event = new BookShelfEvent("BookShelfRecommendBookExposure");
        event.pageName = "书架";
        event.bookId = bookId;
        event.track();
    }

    public static void trackBookShelfSignRecommedBookClickEvent(String bookId) {
        BookShelfEvent event = new BookShelfEvent("BookShelfSignRecommedBookClick");
        event.pageName = "书架";
        event.bookId = bookId;
        event.track();
    }

    /**
     * signStatus is a String taken as is, with no empty check.
     */
    public static void trackBookShelfSignExposureEvent(String signStatus) {
        BookShelfEvent event = new BookShelfEvent("BookShelfSignExposure");
        event.pageName = "书架";
        event.signStatus = signStatus;
        event.track();
    }

    public static void trackBookShelfSignBtnClickEvent(String signStatus) {
        BookShelfEvent event = new BookShelfEvent("BookShelfSignBtnClick");
        event.pageName = "书架";
        event.signStatus = signStatus;
        event.track();
    }

    /**
     * The caller chooses the event name; videoId and videoName are stored as given, with no empty
     * check, and the click method below has the same body.
     */
    public static void trackBookShelfVideoExposureEvent(String eventName, String videoId, String videoName) {
        BookShelfEvent event = new BookShelfEvent(eventName);
        event.pageName = "书架";
        event.videoId = videoId;
        event.videoName = videoName;
        event.track();
    }

    public static void trackBookShelfVideoClickEvent(String eventName, String videoId, String videoName) {
        BookShelfEvent event = new BookShelfEvent(eventName);
        event.pageName = "书架";
        event.videoId = videoId;
        event.videoName = videoName;
        event.track();
    }
}

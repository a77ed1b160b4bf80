/*
 * Reports bookshelf banner clicks, expand toggles and visibility, each as a new event that
 * receives its fields, the bookshelf page label in pageName, and then the inherited track() call.
 * bannerTopic is an int and bannerExpandClick a boolean, so when a method skips them they hold 0
 * and false rather than null.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 简介：书架Banner相关埋点
 */
public class BookShelfBannerEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_banner_topic")
    private int bannerTopic;

    @Expose
    @SerializedName("lw_banner_group_name")
    private String bannerGroupName;

    @Expose
    @SerializedName("lw_banner_link_url")
    private String bannerLinkUrl;

    @Expose
    @SerializedName("lw_banner_expand_click")
    private boolean bannerExpandClick;

    protected BookShelfBannerEvent(String eventName) {
        super(eventName);
    }

    /**
     * 书架Banner点击事件上报
     */
    public static void trackBookShelfBannerClickEvent(int bannerTopic, String bannerGroupName, String bookId, String bannerLinkUrl) {
        // Fills every banner field except bannerExpandClick, which stays false.
        BookShelfBannerEvent event = new BookShelfBannerEvent("BookShelfBannerClick");
        event.bannerTopic = bannerTopic;
        event.bannerGroupName = bannerGroupName;
        event.bookId = bookId;
        event.bannerLinkUrl = bannerLinkUrl;
        event.pageName = "书架";
        event.track();
    }

    /**
     * 书架 书架Banner状态展开点击事件上报
     */
    public static void trackBookShelfBannerExpandClickEvent(String bannerGroupName, boolean bannerExpandClick) {
        // The caller's boolean is stored directly; neither bookId, bannerTopic nor the link URL is
        // set.
        BookShelfBannerEvent event = new BookShelfBannerEvent("BookShelfBannerExpandClick");
        event.bannerGroupName = bannerGroupName;
        event.bannerExpandClick = bannerExpandClick;
        event.pageName = "书架";
        event.track();
    }

    /**
     * 书架Banner可见事件上报
     */
    public static void trackBookShelfBannerVisibleEvent(String bannerGroupName, String bookId) {
        // Sets only the group name and bookId; bannerTopic remains 0 and bannerLinkUrl null here.
        BookShelfBannerEvent event = new BookShelfBannerEvent("BookShelfBannerVisible");
        event.bannerGroupName = bannerGroupName;
        event.bookId = bookId;
        event.pageName = "书架";
        event.track();
    }
}

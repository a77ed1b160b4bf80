/*
 * Reports a tap on a book store banner slide as a BannerClick event, with the slide's index, its
 * link scheme and the page it sits on.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 书城Banner点击埋点
 */
public class BannerClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_banner_index")
    private int bannerIndex;

    @Expose
    @SerializedName("lw_banner_link_url")
    private String bannerLinkUrl;

    protected BannerClickEvent(String eventName) {
        super(eventName);
    }

    /** A tap on the banner's slide at index (0 first) of the page, which opens the scheme. */
    public static void trackBannerClickEvent(int index, String pagePath, String scheme) {
        BannerClickEvent event = new BannerClickEvent("BannerClick");
        event.bannerIndex = index;
        // The scheme is sent as the link URL exactly as given, with no check or change.
        event.bannerLinkUrl = scheme;
        event.pageName = pagePath;
        event.track();
    }
}

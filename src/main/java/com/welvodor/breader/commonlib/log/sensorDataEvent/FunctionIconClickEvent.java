package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 书城功能按钮（金刚位）点击埋点
 */
public class FunctionIconClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_icon_name")
    private String iconName;

    @Expose
    @SerializedName("lw_icon_index")
    private int iconIndex;

    @Expose
    @SerializedName("lw_icon_link_url")
    private String iconLinkUrl;

    protected FunctionIconClickEvent(String eventName) {
        super(eventName);
    }

    /** A tap on the page's button at index (0 first), which opens the scheme. */
    public static void trackFunctionIconClickEvent(String title, int index, String pagePath, String scheme) {
        // Reports a tap on one of the book store's function buttons as a FunctionIconClick event,
        // carrying the button's title, index, link scheme and page.
        FunctionIconClickEvent event = new FunctionIconClickEvent("FunctionIconClick");
        // The title passed in is what is sent as the icon name.
        event.iconName = title;
        event.iconIndex = index;
        // The scheme is sent unchanged as the link URL.
        event.iconLinkUrl = scheme;
        // pageName is a field inherited from BKBaseEvent and is set directly here.
        event.pageName = pagePath;
        event.track();
    }
}

/*
 * Reports an old-style book store ranking list exposure: the static factory builds a
 * BookStoreOldRankExposure event with a type and channel name and calls track() on it.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookStoreOldRankExposureEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_type_name")
    private int type;

    @Expose
    @SerializedName("lw_channel_name")
    private String channelName;

    protected BookStoreOldRankExposureEvent() {
        super("BookStoreOldRankExposure");
    }

    /**
     * 旧版书库榜单-曝光
     * @param type 类型
     * @param channelName 对应频道/栏目名
     */
    public static void trackOldRankExposureEvent(int type, String channelName) {
        BookStoreOldRankExposureEvent event = new BookStoreOldRankExposureEvent();
        event.type = type;
        // channelName is copied as given, so null or empty input is not filtered here the way the
        // new-rank event filters it.
        event.channelName = channelName;
        event.track();
    }
}

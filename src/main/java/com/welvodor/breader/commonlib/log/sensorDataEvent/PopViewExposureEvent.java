package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * A pop-up view shown, reported as "PopViewExposure".
 */
public class PopViewExposureEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_pop_name")
    protected String popName;

    @Expose
    @SerializedName("lw_open_source")
    protected String openSource;

    protected PopViewExposureEvent() {
        super("PopViewExposure");
    }

    /** The new lucky prize's ad pop-up, opened from openSource (may be null). */
    public static void trackNewLuckyPrizePop(String openSource) {
        PopViewExposureEvent event = new PopViewExposureEvent();
        event.popName = "new_lucky_prize";
        event.openSource = openSource;
        event.track();
    }
}

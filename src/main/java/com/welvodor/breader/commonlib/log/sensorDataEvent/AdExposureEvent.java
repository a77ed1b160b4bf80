/*
 * Builds splash ad events from a code position's ad position and code id, with the category always
 * set to "splash". The package-private track serves both the exposure event here and
 * AdClickEvent's click event; the two differ only in event name.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

/**
 * 广告曝光埋点
 */
public class AdExposureEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_ad_code_id")
    protected String adCodeId;

    @Expose
    @SerializedName("lw_ad_category")
    protected String adCategory;

    protected AdExposureEvent(String eventName) {
        super(eventName);
    }

    /** The event of a splash ad's code position. */
    static void track(String eventName, AdConfigModel.AdPosItem adPosItem) {
        // adPosItem must not be null, since its fields are read without a check.
        AdExposureEvent event = new AdExposureEvent(eventName);
        event.setAdPos(adPosItem.adPos);
        event.adCodeId = adPosItem.adCodeId;
        event.adCategory = "splash";
        event.track();
    }

    public static void trackSplashEvent(AdConfigModel.AdPosItem adPosItem) {
        track("AdExposure", adPosItem);
    }
}

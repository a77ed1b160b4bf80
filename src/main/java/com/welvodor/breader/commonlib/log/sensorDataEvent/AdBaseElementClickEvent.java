package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * An element click about a native ad; it carries the link of the ad it is about.
 */
public class AdBaseElementClickEvent extends ElementClickEvent {
    @Expose
    @SerializedName("lw_element_link_url")
    protected String adLinkUrl;

    /** Takes the ad's link; no ad leaves the event without one. */
    protected void setupCachedNativeAd(CachedNativeAd ad) {
        if (ad != null) {
            adLinkUrl = ad.mLinkUrl;
        }
    }
}

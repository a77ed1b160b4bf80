/*
 * Records an ad position, advertiser, ad code and two interval values for a mis-touch ad log, and
 * buildAdLog renders them as a JSON string from the @Expose fields only.
 */
package com.welvodor.breader.commonlib.model;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class MisTouchBean {
    @Expose
    @SerializedName("ad_pos_id")
    private int adPos;

    @Expose
    @SerializedName("ad_advertiser_id")
    private int advertiserId;

    @Expose
    @SerializedName("ad_code_id")
    private String adCodeId;

    /**
     * Serialized under config_internal; this and misTouchInternal are ints, so they are written as
     * 0 when unset.
     */
    @Expose
    @SerializedName("config_internal")
    private int configInternal;

    @Expose
    @SerializedName("mis_touch_internal")
    private int misTouchInternal;

    /**
     * Gson output is parsed into a JSONObject and printed back, and any exception is printed and
     * an empty string returned. adCodeId is the only key that can be missing, when it is null.
     */
    @Nullable
    public String buildAdLog(){
        JSONObject info = null;
        try{
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = gson.toJson(this);
            info = new JSONObject(json);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
        return info.toString();
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public int getAdPos() {
        return adPos;
    }

    public int getAdvertiserId() {
        return advertiserId;
    }

    public int getConfigInternal() {
        return configInternal;
    }

    public int getMisTouchInternal() {
        return misTouchInternal;
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public void setAdPos(int adPos) {
        this.adPos = adPos;
    }

    public void setAdvertiserId(int advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setConfigInternal(int configInternal) {
        this.configInternal = configInternal;
    }

    public void setMisTouchInternal(int misTouchInternal) {
        this.misTouchInternal = misTouchInternal;
    }
}

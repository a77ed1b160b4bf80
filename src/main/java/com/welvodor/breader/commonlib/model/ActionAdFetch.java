/*
 * Holds the details of one ad fetch, such as ad position, code id, price, delays and error info,
 * and turns them into a JSON string for ad logging. buildAdLog serializes only @Expose fields with
 * Gson, including those inherited from BaseAdLogInfo such as trace id, book and bucket. Most
 * fields are primitives, so they are always written, as 0 or 0.0 when never set, while the String
 * fields are left out when null.
 */
package com.welvodor.breader.commonlib.model;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ActionAdFetch extends BaseAdLogInfo {
    @Expose
    @SerializedName("source_id")
    private int sourceId;

    @Expose
    @SerializedName("ad_code_id")
    private String adCodeId;

    @Expose
    @SerializedName("ad_pos_id")
    private int adPos;

    @Expose
    @SerializedName("ad_fetch_delay")
    private long adFetchDelay;

    @Expose
    @SerializedName("group_id")
    private int groupId;

    @Expose
    @SerializedName("refresh_ad_delay")
    private long refreshAdDelay;

    @Expose
    @SerializedName("ad_advertiser_id")
    private int advertiserId;

    @Expose
    @SerializedName("ad_price")
    private double price;

    @Expose
    @SerializedName("ad_fetch_type")
    private String adFetchType;

    @Expose
    @SerializedName("ad_page_category")
    private String pageCategory;

    @Expose
    @SerializedName("error_code")
    private String errorCode;

    @Expose
    @SerializedName("error_msg")
    private String errorMsg;

    @Expose
    @SerializedName("refresh_delay_factor")
    private double refreshDelayFactor;




    /**
     * Serializes with Gson, parses the result into a JSONObject and prints it back, so the string
     * has the same keys; an untouched instance yields the numeric keys at zero and no string keys.
     * Any failure is printed and yields an empty string.
     */
    @Nullable
    public String buildAdLog(){
        JSONObject info = null;
        try{
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = gson.toJson(this);
            info = new JSONObject(json);
        } catch (Throwable  e) {
            e.printStackTrace();
            return "";
        }
        return info.toString();
    }

    /**
     * Only groupId, refreshAdDelay, refreshDelayFactor and sourceId can be read back; the other
     * fields are only set and serialized.
     */
    public int getGroupId() {
        return groupId;
    }

    public long getRefreshAdDelay() {
        return refreshAdDelay;
    }

    public double getRefreshDelayFactor() {
        return refreshDelayFactor;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public void setAdFetchDelay(long adFetchDelay) {
        this.adFetchDelay = adFetchDelay;
    }

    public void setAdFetchType(String adFetchType) {
        this.adFetchType = adFetchType;
    }

    public void setAdPos(int adPos) {
        this.adPos = adPos;
    }

    public void setAdvertiserId(int advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setPageCategory(String pageCategory) {
        this.pageCategory = pageCategory;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRefreshAdDelay(long refreshAdDelay) {
        this.refreshAdDelay = refreshAdDelay;
    }

    public void setRefreshDelayFactor(double refreshDelayFactor) {
        this.refreshDelayFactor = refreshDelayFactor;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
}

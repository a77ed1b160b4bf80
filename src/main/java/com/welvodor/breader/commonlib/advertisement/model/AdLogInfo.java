/*
 * Collects the fields of one ad event log and turns them into a JSON string for logging. Each
 * field carries @Expose and a @SerializedName key, and buildAdLog serializes with Gson limited to
 * exposed fields, so a field added without @Expose never reaches the log. Fields inherited from
 * BaseAdLogInfo are included only if they are marked @Expose as well. Many fields have a setter
 * but no getter, so their values are only read back through buildAdLog.
 */
package com.welvodor.breader.commonlib.advertisement.model;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.model.BaseAdLogInfo;

import java.util.List;

import org.json.JSONObject;

public class AdLogInfo extends BaseAdLogInfo {
    @Expose
    @SerializedName("ad_lode_current_frequency") private int adLoadCurrentFrequency; // 当前开发者加载位置频率
    @Expose
    @SerializedName("ad_lode_limit_frequency") private int adLoadLimitFrequency; // 开发者配置位置限制频率
    @Expose
    @SerializedName("ad_ecpm") private double adECPM;
    @Expose
    @SerializedName("ad_price") private double price;
    /**
     * Logged under "ad_pos_id"; this field has a setter but no getter.
     */
    @Expose
    @SerializedName("ad_pos_id") private int adPos;
    @Expose
    @SerializedName("ad_type") private String adType;
    @Expose
    @SerializedName("ad_code_id") private String adCodeId;
    @Expose
    @SerializedName("source_id") private int sourceId;
    @Expose
    @SerializedName("group_id") private int groupId;
    @Expose
    @SerializedName("refresh_delay_factor") private double refreshDelayFactor;
    @Expose
    @SerializedName("refresh_ad_delay") private long refreshAdDelay;
    @Expose
    @SerializedName("ad_advertiser_id") private int advertiserId;
    @Expose
    @SerializedName("ad_code_error_code") private String adCodeErrorCode;
    @Expose
    @SerializedName("ad_code_error_msg") private String adCodeErrorMsg;
    @Expose
    @SerializedName("ad_code_flag") private int adCodeFlag;
    @Expose
    @SerializedName("ad_code_reason") private String adCodeReason;
    @Expose
    @SerializedName("ad_title") private String adTitle;
    @Expose
    @SerializedName("ad_desc") private String adDesc;
    @Expose
    @SerializedName("ad_image") private String adImage;
    /**
     * Written out as a JSON array; Gson leaves a null list out of the output by default.
     */
    @Expose
    @SerializedName("ad_image_list") private List<String> adImageList;
    @Expose
    @SerializedName("lp_banner_style_ad") private String lpBannerStyle;
    @Expose
    @SerializedName("ad_page_category") private String pageCategory;
    /**
     * Unlike the snake_case keys above, this key is camelCase and matches the field name.
     */
    @Expose
    @SerializedName("userPath") private String userPath;

    /**
     * Returns "" instead of a JSON string when any step throws. For example, Gson by default
     * refuses NaN or infinite doubles, so a NaN adECPM makes toJson throw and this returns "".
     */
    @Nullable
    public String buildAdLog() {
        try {
            // A new Gson is built on every call, and it skips every field without @Expose.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String strGson = gson.toJson(this);
            // Parses Gson's output into an org.json JSONObject and serializes that again, so the
            // keys and values of the returned text are those Gson produced.
            JSONObject jsonObj = new JSONObject(strGson);
            return jsonObj.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public int getAdCodeFlag() {
        return adCodeFlag;
    }

    public String getAdCodeReason() {
        return adCodeReason;
    }

    public double getAdECPM() {
        return adECPM;
    }

    public int getAdLoadCurrentFrequency() {
        return adLoadCurrentFrequency;
    }

    public int getAdLoadLimitFrequency() {
        return adLoadLimitFrequency;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getLpBannerStyle() {
        return lpBannerStyle;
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

    public String getUserPath() {
        return userPath;
    }

    public void setAdCodeErrorCode(String adCodeErrorCode) {
        this.adCodeErrorCode = adCodeErrorCode;
    }

    public void setAdCodeErrorMsg(String adCodeErrorMsg) {
        this.adCodeErrorMsg = adCodeErrorMsg;
    }

    public void setAdCodeFlag(int adCodeFlag) {
        this.adCodeFlag = adCodeFlag;
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public void setAdCodeReason(String adCodeReason) {
        this.adCodeReason = adCodeReason;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdECPM(double adECPM) {
        this.adECPM = adECPM;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public void setAdImageList(List<String> adImageList) {
        this.adImageList = adImageList;
    }

    public void setAdLoadCurrentFrequency(int adLoadCurrentFrequency) {
        this.adLoadCurrentFrequency = adLoadCurrentFrequency;
    }

    public void setAdLoadLimitFrequency(int adLoadLimitFrequency) {
        this.adLoadLimitFrequency = adLoadLimitFrequency;
    }

    public void setAdPos(int adPos) {
        this.adPos = adPos;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdvertiserId(int advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setLpBannerStyle(String lpBannerStyle) {
        this.lpBannerStyle = lpBannerStyle;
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

    public void setUserPath(String userPath) {
        this.userPath = userPath;
    }
}

/*
 * Records the outcome of one ad position request: the position list, an error code and message,
 * and the request delay. buildAdLog turns the exposed fields into a JSON string through Gson and
 * org.json, and returns "" if anything throws. The class has only setters, so its values are read
 * back only through buildAdLog.
 */
package com.welvodor.breader.commonlib.advertisement.model;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class AdPositionLogInfo{
    @Expose
    @SerializedName("ad_pos_list") private String adPosList;
    @Expose
    @SerializedName("error_code") private String errorCode;
    @Expose
    @SerializedName("error_msg") private String errorMsg;
    /**
     * Logged as a JSON number under "req_delay".
     */
    @Expose
    @SerializedName("req_delay") private long reqDelay;
    /**
     * Uses the same steps as AdLogInfo.buildAdLog, so null string fields are left out of the
     * output by Gson's default.
     */
    @Nullable
    public String buildAdLog() {
        try {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String strGson = gson.toJson(this);
            JSONObject jsonObj = new JSONObject(strGson);
            return jsonObj.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setAdPosList(String adPosList) {
        this.adPosList = adPosList;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setReqDelay(long reqDelay) {
        this.reqDelay = reqDelay;
    }
}

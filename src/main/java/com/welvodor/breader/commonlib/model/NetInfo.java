/*
 * Wraps the network type for logging; buildLog writes it as a one-key JSON string, or as an empty
 * JSON object when netType is null, since Gson skips null fields.
 */
package com.welvodor.breader.commonlib.model;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class NetInfo {
    @Expose
    @SerializedName("net_type")
    private String netType;


    /**
     * Returns an empty string if serialization or parsing throws.
     */
    @Nullable
    public String buildLog(){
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

    public void setNetType(String netType) {
        this.netType = netType;
    }
}

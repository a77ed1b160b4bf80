/*
 * Describes a view exposure by open source and page category, and buildLog turns the two @Expose
 * fields into a JSON string.
 */
package com.welvodor.breader.commonlib.model;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ViewExposure {
    @Expose
    @SerializedName("open_source")
    private String openSource;

    @Expose
    @SerializedName("ad_page_category")
    private String pageCategory;


    /**
     * A key is left out when its field is null, so an untouched instance gives an empty JSON
     * object; any failure returns an empty string.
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

    public void setOpenSource(String openSource) {
        this.openSource = openSource;
    }

    public void setPageCategory(String pageCategory) {
        this.pageCategory = pageCategory;
    }
}

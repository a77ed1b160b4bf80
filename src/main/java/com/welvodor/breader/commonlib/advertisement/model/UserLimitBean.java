/*
 * Holds a user's limitation value, chapter count and user id, and buildAdLog turns them into a
 * JSON string through Gson and org.json. As in the other log classes, only @Expose fields are
 * written, and any failure returns "".
 */
package com.welvodor.breader.commonlib.advertisement.model;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class UserLimitBean {
    @Expose
    @SerializedName("user_limitation") private int limitation;
    @Expose
    @SerializedName("chapterNum") private int chapterNum;
    @Expose
    @SerializedName("user_id") private String userId;

    /**
     * Builds a new Gson on each call; a null userId is left out of the output by Gson's default.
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

    public int getChapterNum() {
        return chapterNum;
    }

    public int getLimitation() {
        return limitation;
    }

    public String getUserId() {
        return userId;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setLimitation(int limitation) {
        this.limitation = limitation;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

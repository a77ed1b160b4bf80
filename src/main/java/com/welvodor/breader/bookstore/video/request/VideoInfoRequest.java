/*
 * Sends a GET to the video info endpoint with the drama's resource id and parses the reply with
 * Gson into a VideoInfoModel.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.welvodor.breader.bookstore.video.bean.VideoInfoModel;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the user's state of a drama; the listener gets a {@link VideoInfoModel}.
 */
public class VideoInfoRequest extends HttpRequest {

    public VideoInfoRequest(Activity activity, String videoResourceId, ResultListener listener) {
        super(listener);
        Map<String, String> params = new HashMap<>();
        params.put("resourceId", videoResourceId);
        get("video/info", params);
    }

    @Override
    public Object onParserTask(String data) {
        // The model declares only videoNum, so other fields in the reply are dropped; a missing
        // videoNum stays 0.
        return new Gson().fromJson(data, VideoInfoModel.class);
    }
}

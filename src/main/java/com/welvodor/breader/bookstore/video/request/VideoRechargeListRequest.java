/*
 * Sends a GET to the recharge list endpoint with no parameters and parses the reply as a JSON
 * array of offers.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvodor.breader.bookstore.video.bean.VideoRechargeBean.VideoRechargeItem;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ResultListener;

import java.util.List;

/**
 * Asks for the drama recharge offers; the listener gets a list of {@link VideoRechargeItem}.
 */
public class VideoRechargeListRequest extends HttpRequest {

    public VideoRechargeListRequest(Activity activity, ResultListener listener) {
        super(listener);
        get("video/rechargeList", null);
    }

    @Override
    public Object onParserTask(String data) {
        // The TypeToken subclass keeps the List's element type, which a plain class literal loses
        // to erasure, so each entry becomes a VideoRechargeItem.
        return new Gson().fromJson(data, new TypeToken<List<VideoRechargeItem>>() { }.getType());
    }
}

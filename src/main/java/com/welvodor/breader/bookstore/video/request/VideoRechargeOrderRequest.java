/*
 * Posts an order for a chosen recharge offer, naming the offer, its kind, the episode and the
 * drama. The reply is parsed with Gson into a VideoWxRechargeModel.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.model.VideoWxRechargeModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Orders a recharge offer for a drama's episode; the listener gets the order to pay, a
 * {@link VideoWxRechargeModel}.
 */
public class VideoRechargeOrderRequest extends HttpRequest {

    public VideoRechargeOrderRequest(Activity activity, String rechargeId, String rechargeType, String videoId,
                                     String videoResourceId, ResultListener listener) {
        super(listener);
        Map<String, String> params = new HashMap<>();
        params.put("rechargeId", rechargeId);
        // The offer's kind is sent as text under the key type; VideoRechargeItem holds it as an
        // int, so callers must convert it.
        params.put("type", rechargeType);
        // The episode id is sent as text.
        params.put("videoId", videoId);
        params.put("resourceId", videoResourceId);
        post("video/rechargeOrder", params);
    }

    @Override
    public Object onParserTask(String data) {
        return new Gson().fromJson(data, VideoWxRechargeModel.class);
    }
}

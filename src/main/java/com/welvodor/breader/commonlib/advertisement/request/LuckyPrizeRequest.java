package com.welvodor.breader.commonlib.advertisement.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.model.LuckyPrizeInfo;

/**
 * Asks the server for the user's lucky-prize state; the listener gets a {@link LuckyPrizeInfo}.
 */
public class LuckyPrizeRequest extends HttpRequest {

    /** The activity may be null. */
    public LuckyPrizeRequest(Activity activity, ResultListener listener) {
        super(listener);
        get("luckyPrize/info", null);
    }

    @Override
    public Object onParserTask(String data) {
        return new Gson().fromJson(data, LuckyPrizeInfo.class);
    }
}

package com.welvodor.breader.commonlib.advertisement.config;

import com.google.gson.Gson;
import com.melrevia.common.net.callback.RequestCallback;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the ad server for the config of ad positions ({@link AdConfigModel}), for the networks the
 * app supports (a bit mask); the request is sent when it is built.
 */
public class AdConfigRequest extends HttpRequest {

    /** The config of one position, as a supplement of showAdPos items. */
    public AdConfigRequest(int supportAdvertisers, int position, int showAdPos, boolean firstBookViewSupplement, RequestCallback callback) {
        super(listener(callback));
        Map<String, String> params = params(supportAdvertisers, String.valueOf(position));
        params.put("showAdPos", String.valueOf(showAdPos));
        params.put("firstBookViewSupplement", String.valueOf(firstBookViewSupplement));
        get("ad/config", params);
    }

    /** The config of the comma-separated positions. */
    public AdConfigRequest(int supportAdvertisers, String positions, RequestCallback callback) {
        super(listener(callback));
        get("ad/config", params(supportAdvertisers, positions));
    }

    private static Map<String, String> params(int supportAdvertisers, String positions) {
        Map<String, String> params = new HashMap<>();
        params.put("supportAdvertisers", String.valueOf(supportAdvertisers));
        params.put("positions", positions);
        return params;
    }

    private static ResultListener listener(RequestCallback callback) {
        return new ResultListener() {
            @Override
            public void success(Object objResult) {
                callback.success(objResult);
            }

            @Override
            public void fail(String strMessage) {
                callback.fail(strMessage);
            }

            @Override
            public void failObject(Object objResult) {
                callback.fail(String.valueOf(objResult));
            }
        };
    }

    @Override
    public Object onParserTask(String data) {
        return new Gson().fromJson(data, AdConfigModel.class);
    }
}

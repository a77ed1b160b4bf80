/*
 * Sends a GET to protocol/url when built. While parsing, it stores the two protocol links under
 * fixed preference keys and then returns the parsed JSON.
 */
package com.welvodor.breader.commonlib.request.other;

import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ResultListener;

import org.json.JSONObject;

/**
 * Fetches the links of the privacy and user protocols and keeps them in the preferences.
 */
public class ProtocolUrlRequest extends HttpRequest {

    public ProtocolUrlRequest(ResultListener listener) {
        super(listener);
        get("protocol/url", null);
    }

    @Override
    public Object onParserTask(String data) throws Exception {
        JSONObject urls = new JSONObject(data);
        // getString throws when a key is missing: without secretProtocolUrl nothing is saved, and
        // without userProtocolUrl only the first link is.
        PreferenceUtils.setPreferences("KEY_SECRET_PROTOCAL_URL", urls.getString("secretProtocolUrl"));
        PreferenceUtils.setPreferences("KEY_USER_PROTOCAL_URL", urls.getString("userProtocolUrl"));
        return urls;
    }
}

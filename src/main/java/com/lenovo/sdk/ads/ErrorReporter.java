package com.lenovo.sdk.ads;

import com.lenovo.sdk.c.LXAdUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a server error of a request to the SDK's server: the request's id (pd) or position,
 * the network, the code and message, and where it happened.
 */
public class ErrorReporter {
    private final String id;
    private final String network;
    private final int code;
    private final String message;
    private final String where;

    public ErrorReporter(String id, String network, int code, String message, String where) {
        this.id = id;
        this.network = network;
        this.code = code;
        this.message = message;
        this.where = where;
    }

    public void report() {
        try {
            String body = new JSONObject().put("id", id).put("network", network).put("code", code)
                    .put("msg", message).put("where", where).toString();
            new HttpClient().post(LXAdUtils.serverUrl() + "lx/error", body, null);
        } catch (JSONException e) {
            AdLog.d("error report failed: " + e.getMessage());
        }
    }
}

/*
 * Holds a position's identifiers and turns them into the ad API endpoint (serverUrl plus lx/ad)
 * and a JSON body that adds the host package name.
 */
package com.lenovo.sdk.ads;

import com.lenovo.sdk.c.LXAdUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The API request for a position's ads: its URL and its JSON body.
 */
public class RequestBuilder {
    private final String posId;
    private final String adType;
    private final String pid;

    public RequestBuilder(String posId, String adType, String pid) {
        this.posId = posId;
        this.adType = adType;
        this.pid = pid;
    }

    public String build() {
        return LXAdUtils.serverUrl() + "lx/ad";
    }

    public JSONObject params() {
        try {
            return new JSONObject().put("pos_id", posId).put("ad_type", adType).put("pid", pid)
                    .put("package", LXAdUtils.getAppContext().getPackageName());
        } catch (JSONException e) {
            // Wraps the checked JSONException in an unchecked one, so callers of params need no
            // try block.
            throw new IllegalArgumentException(e);
        }
    }
}

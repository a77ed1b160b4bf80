/*
 * Sends a position's stage code and the host package name as a JSON POST to the server's lx/report
 * path. Nothing waits for the answer or a network failure.
 */
package com.lenovo.sdk.ads;

import android.content.Context;

import com.lenovo.sdk.c.LXAdUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a position's loading stage codes to the SDK's server.
 */
public class ReportManager {
    private static final ReportManager instance = new ReportManager();

    public static ReportManager getInstance() {
        return instance;
    }

    public void report(Context context, String posId, String code) {
        try {
            String body = new JSONObject().put("pos_id", posId).put("code", code)
                    .put("package", context.getPackageName()).toString();
            // The null callback means no caller learns whether the POST reached the server.
            new HttpClient().post(LXAdUtils.serverUrl() + "lx/report", body, null);
        } catch (JSONException e) {
            AdLog.d("report failed: " + e.getMessage());
        }
    }
}

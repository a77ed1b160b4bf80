/*
 * Callback interface that receives a named event together with its JSON payload.
 */
package com.evvolin.ssp.ad.callback;

import org.json.JSONObject;

public interface EventCallback {
    void call(String eventName, JSONObject data);
}

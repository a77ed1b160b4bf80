package com.welvodor.breader.commonlib.statistics;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Counts a named app event, with optional properties, through the analytics SDK.
 */
public final class EventStatistics {
    private EventStatistics() {
    }

    public static void onEvent(Context context, String eventId) {
        SensorsDataAPI.sharedInstance().track(eventId, new JSONObject());
    }

    public static void onEvent(Context context, String eventId, String key, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException ignored) {
            // a null key: the event is still counted
        }
        SensorsDataAPI.sharedInstance().track(eventId, properties);
    }

    public static void onEvent(Context context, String eventId, Map<String, ?> properties) {
        SensorsDataAPI.sharedInstance().track(eventId, new JSONObject(properties));
    }
}

// Stand-in for the SensorsData analytics SDK, which is not served. It keeps every tracked event
// (name and a copy of its properties) in memory, where a caller can read it, instead of sending it.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<JSONObject> events = new CopyOnWriteArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /** Records the event as {"event": name, "properties": {...}}. */
    public void track(String eventName, JSONObject properties) {
        try {
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("properties", new JSONObject(properties == null ? "{}" : properties.toString()));
            events.add(event);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Sends the queued events at once; here every event is kept as soon as it is tracked. */
    public void flush() {
    }

    /** The events tracked so far, oldest first. */
    public List<JSONObject> getTrackedEvents() {
        return events;
    }
}

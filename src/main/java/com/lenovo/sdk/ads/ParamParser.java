package com.lenovo.sdk.ads;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the JSON object of a network's callback parameters into a map; empty when it is none.
 */
public class ParamParser {
    public static Map<String, String> parse(String json) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, object.optString(key));
            }
        } catch (JSONException | NullPointerException e) {
            AdLog.d("params: " + e.getMessage());
        }
        return params;
    }
}

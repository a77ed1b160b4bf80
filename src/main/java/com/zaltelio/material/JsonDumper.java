/*
 * Turns any object into a JSON string, with a fresh Gson instance for each call.
 */
package com.zaltelio.material;

import com.google.gson.Gson;

public class JsonDumper {
    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }
}

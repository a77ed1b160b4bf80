/*
 * Serializes any object to a JSON string with a default-configured Gson.
 */
package com.melrevia.common.utils;

import com.google.gson.Gson;

/**
 * JSON through Gson.
 */
public final class GsonUtils {
    private GsonUtils() {
    }

    public static String GsonString(Object object) {
        return new Gson().toJson(object);
    }
}

/*
 * Wraps one private SharedPreferences file, fetched from the application context on every call,
 * with typed getters and setters. A getter returns its default when the key is missing.
 */
package com.melrevia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrevia.common.CommonApp;

/**
 * The app's settings, kept in one SharedPreferences file of the application context.
 */
public final class PreferenceUtils {
    private static final String NAME = "breader_preferences";

    private PreferenceUtils() {
    }

    /**
     * Relies on CommonApp.onCreate having set globalContext; before that, the call fails.
     */
    private static SharedPreferences preferences() {
        return CommonApp.globalContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The stored text, or null when the key was never written. */
    public static String getPreferences(String key) {
        // The cast selects the String overload.
        return getPreferences(key, (String) null);
    }

    public static String getPreferences(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static int getPreferences(String key, int defValue) {
        // A key stored with another type throws ClassCastException instead of returning the
        // default.
        return preferences().getInt(key, defValue);
    }

    public static boolean getPreferences(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static float getPreferences(String key, float defValue) {
        return preferences().getFloat(key, defValue);
    }

    public static void setPreferences(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the value before it is saved.
        preferences().edit().putString(key, value).apply();
    }

    public static void setPreferences(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void setPreferences(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void setPreferences(String key, float value) {
        preferences().edit().putFloat(key, value).apply();
    }
}

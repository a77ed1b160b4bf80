package com.welvodor.breader.commonlib.config;

import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings from the server, kept in the preferences between runs.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    public static final String KEY_APP_CONFIG = "KEY_APP_CONFIG";

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** Fetches the settings again; a failure keeps the stored ones. */
    public void refreshConfig() {
        new HttpRequest(null) {
            {
                get("config", null);
            }

            @Override
            public Object onParserTask(String data) {
                PreferenceUtils.setPreferences(KEY_APP_CONFIG, data);
                return data;
            }
        };
    }

    /** The stored settings; empty before the server first answered. */
    public JSONObject getConfig() {
        try {
            return new JSONObject(PreferenceUtils.getPreferences(KEY_APP_CONFIG, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** True in the build under app-store review: the paid offers (VIP upsells) are not shown. */
    public boolean isListenBookVersionCheck() {
        return getConfig().optBoolean("listenBookVersionCheck");
    }
}

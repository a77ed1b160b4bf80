package com.welvodor.breader.commonlib.config;

import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.http.HttpRequest;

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
}

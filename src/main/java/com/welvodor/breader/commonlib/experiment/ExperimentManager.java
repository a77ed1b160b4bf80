package com.welvodor.breader.commonlib.experiment;

import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The A/B experiments the server puts this user in, kept in the preferences between runs.
 */
public class ExperimentManager {
    private static final ExperimentManager INSTANCE = new ExperimentManager();
    public static final String KEY_EXPERIMENT_DATA = "KEY_EXPERIMENT_DATA";

    public static ExperimentManager getInstance() {
        return INSTANCE;
    }

    /** Loads the experiments from the server; a failure keeps the stored ones. */
    public void loadExperimentServer() {
        new HttpRequest(null) {
            {
                get("experiment", null);
            }

            @Override
            public Object onParserTask(String data) {
                PreferenceUtils.setPreferences(KEY_EXPERIMENT_DATA, data);
                return data;
            }
        };
    }

    /** Whether this user is in the experiment named key (as the server last answered). */
    public boolean getExperimentSwitch(String key) {
        try {
            return new JSONObject(PreferenceUtils.getPreferences(KEY_EXPERIMENT_DATA, "{}")).optBoolean(key);
        } catch (JSONException e) {
            return false;
        }
    }
}

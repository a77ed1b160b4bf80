package com.welvodor.breader.commonlib.log.sensordatalog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * An analytics event as BKSensorDataApi sends it: its name and its properties.
 */
public interface IBKSensorEvent {
    @NonNull
    String getEventName();

    @Nullable
    JSONObject getEventPropertyJSON();
}

/*
 * Reports one dialog exposure together with up to three book ids. The ids are copied onto a fresh
 * event, and then track() is called.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class TodayRecommendExposureEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_dialog_name")
    protected String dialogName;

    @SerializedName("lw_first_book_id")
    @Expose
    private String firstBookId;
    @SerializedName("lw_second_book_id")
    @Expose
    private String secondBookId;
    @SerializedName("lw_third_book_id")
    @Expose
    private String thirdBookId;

    /**
     * Any id that is null or empty is left unset on the event. The dialog name is always assigned,
     * even when it is empty.
     */
    public static void trackExposureEvent(String dialogName, String firstBookId, String secondBookId, String thirdBookId) {
        TodayRecommendExposureEvent event = new TodayRecommendExposureEvent();
        event.dialogName = dialogName;

        if (!TextUtils.isEmpty(firstBookId)) {
            event.firstBookId = firstBookId;
        }

        if (!TextUtils.isEmpty(secondBookId)) {
            event.secondBookId = secondBookId;
        }

        if (!TextUtils.isEmpty(thirdBookId)) {
            event.thirdBookId = thirdBookId;
        }

        event.track();
    }

    /**
     * Defaults the event name to "DialogExposure", which is the only name the static helper uses.
     */
    protected TodayRecommendExposureEvent() {
        this("DialogExposure");
    }

    protected TodayRecommendExposureEvent(String eventName) {
        super(eventName);
    }
}

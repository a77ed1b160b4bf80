/*
 * Sends one lucky-prize terminate analytics event, built from the last-prize state that
 * LuckyPrizeManager holds, and then resets that state. The call order matters: the pass time is
 * read and checked first, the event is filled and tracked, two manager flags are reset, and the
 * analytics queue is flushed last.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.common.LuckyPrizeManager;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;

public class TerminateEvent extends BKBaseEvent {

    /**
     * Equals 1800, and it is compared directly with the pass time, so the two must use the same
     * unit; the name holds only if that unit is seconds.
     */
    private static final long WITHIN_30_MINUTES = 30 * 60;

    @Expose
    @SerializedName(value = "lw_prize_pass_time")
    private Long luckyPrizePassTime;

    @Expose
    @SerializedName(value = "lw_prize_pass_time_valid")
    private Integer luckyPrizePassTimeValid;

    protected TerminateEvent(String eventName) {
        super(eventName);
    }

    public static void trackAdListEventIfNeeds() {
        LuckyPrizeManager luckyPrizeManager = LuckyPrizeManager.getInstance();
        long passTime = luckyPrizeManager.luckyPrizeTerminatePassTime();
        // A pass time of zero means there is nothing to report, so the method returns without
        // tracking an event and without resetting the manager flags.
        if (passTime == 0) {
            return;
        }

        // The bound is inclusive: a pass time of 1800 gives valid 1, and 1801 gives 0.
        boolean valid = passTime <= WITHIN_30_MINUTES;

        TerminateEvent event = new TerminateEvent("UserTerminateEnterLuckyPrize");
        event.luckyPrizePassTime = passTime;
        event.luckyPrizePassTimeValid = valid ? 1 : 0;
        event.openSource = luckyPrizeManager.luckPrizeLastOpenSource();
        event.luckyPrizeTraceId = LuckyPrizeManager.getInstance().getLastLuckyPrizeTraceId();
        event.luckyPrizePopClickedBtn = luckyPrizeManager.getLastLuckPrizeClickedButton();
        event.luckyPrizeType = luckyPrizeManager.getLastLuckyPrizeType();
        String bookId = luckyPrizeManager.getLastLuckyPrizeBookId();
        // The book id and chapter number are sent together, and only when a book id exists.
        if (!TextUtils.isEmpty(bookId)) {
            event.bookId = bookId;
            event.chapterNum = luckyPrizeManager.getLastLuckyPrizeChapterNum();
        }
        event.haveDisplayedNormalPrize = luckyPrizeManager.haveDisplayedNormalPrizeFlag();
        event.track();

        // These resets run only after every value has been copied into the event and track() has
        // been called.
        luckyPrizeManager.clearAdListTerminateFlag();
        luckyPrizeManager.markFirstTimeEnterFinished();

        BKSensorDataApi.flushQueue();
    }
}

/*
 * Reports exposure of book store modules that show up to three books at once: the high-score
 * module and the today-read module. Each method fills the three book-id slots only with non-empty
 * ids, keeps swapExp only when non-empty, and calls the inherited track(). The high-score path
 * also sets jump type, mode type and a joined list of book names.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

import java.util.List;

/**
 * 简介：书城页面推荐书籍曝光
 */
public class BookStoreItemExposureEvent extends BKBaseEvent {

    /**
     * Three fixed slots rather than a list; a slot whose id is null or empty stays null.
     */
    @Expose
    @SerializedName("lw_first_book_id")
    private String firstBookId;
    @Expose
    @SerializedName("lw_second_book_id")
    private String secondBookId;
    @Expose
    @SerializedName("lw_third_book_id")
    private String thirdBookId;
    @Expose
    @SerializedName("lw_type_jump")
    private String jumpType;
    @Expose
    @SerializedName("lw_channel_name")
    private String channelName;
    /**
     * Boxed Integer left null by the today-read exposure, which never sets it.
     */
    @Expose
    @SerializedName("lw_channel_mode_type")
    private Integer modeType;
    @Expose
    @SerializedName("lw_swap_exp")
    private String swapExp;
    @Expose
    @SerializedName("lw_book_name")
    private String bookName;

    protected BookStoreItemExposureEvent(String eventName) {
        super(eventName);
    }

    public static void trackHighScoreExposureEvent(int modelType,
                                                   int jumpTypeCode,
                                                   String channelName,
                                                   String firstBookId,
                                                   String secondBookId,
                                                   String thirdBookId,
                                                   String swapExp,
                                                   List<String> bookNameList) {
        BookStoreItemExposureEvent event = new BookStoreItemExposureEvent("HighScoreItemExposure");
        // Turns the code into a label: 1 gives 换一换, 2 gives 查看全部, and anything else, such as 0 or
        // 3, gives 无, so jumpType is never null on this path.
        if (jumpTypeCode == 1) {
            event.jumpType = "换一换";
        } else if (jumpTypeCode == 2) {
            event.jumpType = "查看全部";
        } else {
            event.jumpType = "无";
        }

        // Each id slot is checked on its own, so ids "a", "", "c" fill the first and third slots
        // and leave the second null.
        if (!TextUtils.isEmpty(firstBookId)) {
            event.firstBookId = firstBookId;
        }
        if (!TextUtils.isEmpty(secondBookId)) {
            event.secondBookId = secondBookId;
        }
        if (!TextUtils.isEmpty(thirdBookId)) {
            event.thirdBookId = thirdBookId;
        }
        if (!TextUtils.isEmpty(swapExp)) {
            event.swapExp = swapExp;
        }
        // Names are joined only when exactly three are given: ["A", "B", "C"] becomes "A;B;C",
        // while a null list or a list of two or four names leaves bookName null.
        if (bookNameList != null){
            if (bookNameList.size() == 3){
                event.bookName = bookNameList.get(0) + ";" + bookNameList.get(1) + ";" + bookNameList.get(2);
            }
        }

        event.modeType = modelType;
        event.channelName = channelName;
        event.track();
    }


    public static void trackTodayReadExposureEvent(String channelName,
                                                   String firstBookId,
                                                   String secondBookId,
                                                   String thirdBookId,
                                                   String swapExp) {
        // Sets channelName unconditionally and has no jump type, mode type or name list, which
        // stay null.
        BookStoreItemExposureEvent event = new BookStoreItemExposureEvent("TodayReadItemExposure");
        event.channelName = channelName;
        if (!TextUtils.isEmpty(firstBookId)) {
            event.firstBookId = firstBookId;
        }
        if (!TextUtils.isEmpty(secondBookId)) {
            event.secondBookId = secondBookId;
        }
        if (!TextUtils.isEmpty(thirdBookId)) {
            event.thirdBookId = thirdBookId;
        }
        if (!TextUtils.isEmpty(swapExp)) {
            event.swapExp = swapExp;
        }
        event.track();
    }

}

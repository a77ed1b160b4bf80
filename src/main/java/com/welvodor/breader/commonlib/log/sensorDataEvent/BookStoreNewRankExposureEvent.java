/*
 * Reports a new-style book store ranking list exposure as a BookStoreNewRankExposure event. The
 * static factory builds a fresh instance, copies the type, channel and list names, adds up to
 * three book ids and an experiment value, and then calls the inherited track() once.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookStoreNewRankExposureEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_type_name")
    private int type;

    @Expose
    @SerializedName("lw_channel_name")
    private String channelName;

    @Expose
    @SerializedName("lw_rank_name")
    private String rankName;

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
    @SerializedName("lw_swap_exp")
    private String swapExp;

    /**
     * Protected, so callers go through the static factory, and the event name handed to
     * BKBaseEvent is always the same literal.
     */
    protected BookStoreNewRankExposureEvent() {
        super("BookStoreNewRankExposure");
    }

    /**
     * 新版书库榜单-曝光
     * @param type 类型
     * @param channelName 对应频道/栏目名
     * @param rankName 对应榜单名
     * @param firstBookId 第一本书籍ID
     * @param secondBookId 第二本书籍ID
     * @param thirdBookId 第三本书籍ID
     */
    public static void trackNewRankExposureEvent(int type, String channelName, String rankName, String firstBookId, String secondBookId, String thirdBookId, String swapExp) {
        BookStoreNewRankExposureEvent event = new BookStoreNewRankExposureEvent();
        // type is a primitive int and is always assigned, unlike the String fields below, which
        // may stay null.
        event.type = type;
        event.channelName = channelName;
        event.rankName = rankName;
        // Each book id and swapExp is copied only when it is non-empty, so null and "" both leave
        // the field null. For example, a list showing two books with thirdBookId "" sends ids only
        // for the first two.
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

/*
 * Reports book store interactions: the high-score module's book, refresh and view-all clicks,
 * generic item clicks and exposures, today-read clicks, new and old rank module clicks, audiobook
 * item clicks and the audiobook rank click. Each static method builds a new event, copies in the
 * fields that action needs, skips some optional strings when null or empty and the position when
 * 0, and calls the inherited track(). Two names are shared: BookStoreItemClick by the generic and
 * audiobook item clicks, and BookStoreItemExposure by the generic and rank item exposures, each
 * pair filling different fields.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookStoreItemClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_group_type")
    private int groupType;
    @Expose
    @SerializedName("lw_recommend_title")
    private String recommendTitle;
    @Expose
    @SerializedName("lw_user_path")
    private String userPath;
    @Expose
    @SerializedName("lw_channel_name")
    private String channelName;
    /**
     * Boxed Integer, so it stays null unless a method sets it; the high-score click stores
     * modelType here and the generic item click stores its groupType here rather than in
     * groupType.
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

    @Expose
    @SerializedName("lw_rank_classify")
    protected String rankClassify;
    /**
     * Held as a String: the int position is turned into text, and only when it is not 0.
     */
    @Expose
    @SerializedName("lw_position")
    protected String clickPosition;

    @Expose
    @SerializedName("lw_rank_name")
    private String rankName;

    @Expose
    @SerializedName("lw_report_info")
    private String reportInfo;

    @Expose
    @SerializedName("lw_book_store_page_name")
    protected  String bookStorePageName;

    /**
     * A separate int position used only by the today-read click, under its own key.
     */
    @Expose
    @SerializedName("lw_today_read_position")
    private int position;

    protected BookStoreItemClickEvent(String eventName) {
        super(eventName);
    }

    /**
     * 热门推荐一条书籍点击
     */
    public static void trackHighScoreBookClickEvent(int modelType, String bookId, String channelName, String swapExp, String bookName) {
        // swapExp and bookName are kept only when non-empty, so null or "" leaves them null;
        // bookId and channelName are stored unconditionally.
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("HighScoreBookClick");
        event.bookId = bookId;
        event.channelName = channelName;
        event.modeType = modelType;
        if (!TextUtils.isEmpty(swapExp)) {
            event.swapExp = swapExp;
        }
        if (!TextUtils.isEmpty(bookName)) {
            event.bookName = bookName;
        }
        event.track();
    }

    /**
     * 热门推荐换一换按钮点击
     */
    public static void trackHighScoreRefreshClickEvent() {
        // Carries no fields of this class; only the event name tells it apart, as with the
        // view-all click below.
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("HighScoreRefreshClick");
        event.track();
    }

    /**
     * 热门推荐查看全部按钮点击
     */
    public static void trackHighScoreAllClickEvent() {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("HighScoreAllClick");
        event.track();
    }

    /**
     * 其他模块条目被点击
     */
    public static void trackItemClickEvent(String bookId, String bookName, String userPath, String reportInfo,
                                           String bookStorePageName, int groupType, String recommendTitle,
                                           int position) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreItemClick");
        event.bookId = bookId;
        event.bookName = bookName;
        event.userPath = userPath;
        event.reportInfo = reportInfo;
        event.pageName = "书城";
        // pageName is fixed to the book store label and bookStorePageName is kept only when
        // non-empty.
        if( !TextUtils.isEmpty(bookStorePageName)){
            event.bookStorePageName = bookStorePageName;
        }
        event.recommendTitle = recommendTitle;
        // groupType goes into modeType here, leaving the groupType field at 0, whereas the
        // exposure method stores it in groupType.
        event.modeType = groupType;
        // Zero means no position: for example position 4 becomes clickPosition "4", while 0 leaves
        // clickPosition null.
        if( position!=0){
            event.clickPosition = position+"";
        }
        event.track();
    }

    /**
     *今日阅读一条条目被点击
     */
    public static void trackTodayReadClickEvent(int position, String bookId,
                                           String channelName,String swapExp) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("book_store_today_read_click");
        // Fills the int position field rather than clickPosition, so 0 is still stored as 0.
        event.position = position;
        event.bookId = bookId;
        event.channelName = channelName;
        if (!TextUtils.isEmpty(swapExp)) {
            event.swapExp = swapExp;
        }
        event.track();
    }
    /**
     * 新版-频道更多按钮点击
     */
    public static void trackNewRankAllClickEvent(String channelName) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("book_store_new_rank_all_click");
        event.channelName = channelName;
        event.track();
    }

    /**
     * 新版-换一换按钮点击
     */
    public static void trackNewRankTypeClickEvent(String rankName, String channelName) {
        // Records which rank was chosen together with the channel; no book fields are set.
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("book_store_new_rank_type_click");
        event.channelName = channelName;
        event.rankName = rankName;
        event.track();
    }

    /**
     * 新版-频道书籍点击
     */
    public static void trackNewRankBookClickEvent(String channelName, String rankName, String bookName, String bookId, String swapExp, String recommendTitle, String rankClassify) {
        // Fills rank, channel, book, rankClassify and recommendTitle as passed; only swapExp is
        // filtered, kept when non-empty.
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("book_store_new_rank_book_click");
        event.bookId = bookId;
        event.rankName = rankName;
        event.channelName = channelName;
        event.bookName = bookName;
        event.rankClassify = rankClassify;
        if (!TextUtils.isEmpty(swapExp)) {
            event.swapExp = swapExp;
        }
        event.recommendTitle = recommendTitle;
        event.track();
    }

    /**
     * 老版-频道more按钮点击
     */
    public static void trackOldRankAllClickEvent(String channelName) {
        // The old rank module's counterpart of trackNewRankAllClickEvent, differing only in event
        // name.
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("book_store_old_rank_all_click");
        event.channelName = channelName;
        event.track();
    }

    /**
     * 老版-频道书籍点击
     */
    public static void trackOldRankBookClickEvent(String channelName, String bookId) {
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("book_store_old_rank_book_click");
        event.bookId = bookId;
        event.channelName = channelName;
        event.track();
    }

    public static void trackItemExposureEvent(String bookId, String bookName, int groupType, String recommendTitle,
                                              String userPath, String reportInfo, String bookStorePageName , int
                                                      position ,String rankClassify) {
        // Shares its name with the rank exposure below but adds rankClassify, an optional
        // bookStorePageName and clickPosition with the same zero rule as the click method;
        // groupType goes into the groupType field and modeType stays null.
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreItemExposure");
        event.bookId = bookId;
        event.bookName = bookName;
        event.groupType = groupType;
        event.recommendTitle = recommendTitle;
        event.userPath = userPath;
        event.reportInfo = reportInfo;
        event.rankClassify = rankClassify;
        if( !TextUtils.isEmpty(bookStorePageName)){
            event.bookStorePageName = bookStorePageName;
        }
        if( position !=0 ){
            event.clickPosition = position+"";
        }

        event.pageName = "书城";
        event.track();
    }

    /**
     * 听书条目被点击
     */
    public static void trackItemVideoClickEvent(String bookId, String bookName, String userPath, String channelName, String recommendTitle) {
        // Shares BookStoreItemClick with trackItemClickEvent but sets channelName instead of
        // reportInfo, modeType and clickPosition; recommendTitle is kept only when non-empty.
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreItemClick");
        event.bookId = bookId;
        event.bookName = bookName;
        event.userPath = userPath;
        event.channelName = channelName;
        if (!TextUtils.isEmpty(recommendTitle)) {
            event.recommendTitle = recommendTitle;
        }
        event.pageName = "书城";
        event.track();
    }


    public static void trackRankItemExposureEvent(String rankName, String bookId, String bookName,
                                              int groupType, String recommendTitle, String userPath,
                                              String reportInfo) {
        // Shares BookStoreItemExposure with trackItemExposureEvent but adds rankName and leaves
        // rankClassify, bookStorePageName and clickPosition null.
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreItemExposure");
        event.rankName = rankName;
        event.bookId = bookId;
        event.bookName = bookName;
        event.groupType = groupType;
        event.recommendTitle = recommendTitle;
        event.userPath = userPath;
        event.reportInfo = reportInfo;
        event.pageName = "书城";
        event.track();
    }


    /**
     * 听书排行点击
     */
    public static void trackVideoRankClickEvent(String channelName) {
        // Sets only channelName under BookStoreVideoRankClick; pageName is not set.
        BookStoreItemClickEvent event = new BookStoreItemClickEvent("BookStoreVideoRankClick");
        event.channelName = channelName;
        event.track();
    }
}

/*
 * Reports search-page interactions: history tab clicks and exposures, history item clicks,
 * hot-search and hot-keyword picks, search button presses, and clicks on suggested and result
 * books. Every method creates a new event with its own name, copies only the fields that action
 * needs and calls the inherited track(). All but the three methods using history_ event names also
 * set pageName to the search page label. Fields a method leaves alone stay at their defaults, null
 * or 0.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookSearchClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_hint_word")
    private String searchHintWord;
    @Expose
    @SerializedName("lw_search_word")
    private String searchWord;
    @Expose
    @SerializedName("lw_book_name")
    private String bookName;
    @Expose
    @SerializedName("lw_element_position")
    private int elementPosition;

    @Expose
    @SerializedName("lw_page_element_name")
    protected String pageElementName;

    @Expose
    @SerializedName("click_channel")
    private String clickChannel;

    @Expose
    @SerializedName("tab_name")
    private String tabName;

    protected BookSearchClickEvent(String eventName) {
        super(eventName);
    }

    /**
     * Maps tab position to a label: 0 gives 小说, 1 gives 听书, 2 gives 短剧; any other position, such
     * as 3 or -1, leaves tabName null but the event is still tracked.
     */
    public static void trackHistoryTagClickEvent(int position) {
        BookSearchClickEvent event = new BookSearchClickEvent("history_tab_click");
        if (position == 0) {
            event.tabName = "小说";
        } else if (position == 1) {
            event.tabName = "听书";
        } else if (position == 2) {
            event.tabName = "短剧";
        }
        event.track();
    }

    /**
     * Uses the same position-to-label mapping as the click method, under the history_tab_exposure
     * name.
     */
    public static void trackHistoryTagExpEvent(int position) {
        BookSearchClickEvent event = new BookSearchClickEvent("history_tab_exposure");
        if (position == 0) {
            event.tabName = "小说";
        } else if (position == 1) {
            event.tabName = "听书";
        } else if (position == 2) {
            event.tabName = "短剧";
        }
        event.track();
    }

    /**
     * Only clickChannel is set here; pageName is not given.
     */
    public static void trackHistoryClickEvent(String channel) {
        BookSearchClickEvent event = new BookSearchClickEvent("history_click");
        event.clickChannel = channel;
        event.track();
    }

    /**
     * position is stored as an int without any check or offset, so passing 0 records 0.
     */
    public static void trackHotSearchClickEvent(int position, String bookId, String bookName) {
        BookSearchClickEvent event = new BookSearchClickEvent("HotSearchClick");
        event.elementPosition = position;
        event.bookId = bookId;
        event.bookName = bookName;
        event.pageName = "搜索页面";
        event.track();
    }

    /**
     * Records the typed query in searchWord, while the hint variant below uses the same
     * SearchBtnClick name but fills searchHintWord instead, so the two are told apart only by
     * which field is set.
     */
    public static void trackSearchBtnClickEvent(String searchWord, String pageElementName) {
        BookSearchClickEvent event = new BookSearchClickEvent("SearchBtnClick");
        event.searchWord = searchWord;
        event.pageElementName = pageElementName;
        event.pageName = "搜索页面";
        event.track();
    }

    /**
     * searchWord stays null here; pageElementName is stored as passed, with no empty check.
     */
    public static void trackSearchHintBtnClickEvent(String searchHint, String pageElementName) {
        BookSearchClickEvent event = new BookSearchClickEvent("SearchBtnClick");
        event.searchHintWord = searchHint;
        event.pageElementName = pageElementName;
        event.pageName = "搜索页面";
        event.track();
    }

    public static void trackSearchHistoryClickEvent(String searchWord) {
        BookSearchClickEvent event = new BookSearchClickEvent("SearchHistoryClick");
        event.searchWord = searchWord;
        event.pageName = "搜索页面";
        event.track();
    }

    /**
     * The event name is HotKeywordSearchClick, distinct from the HotSearchClick used for ranked
     * book picks.
     */
    public static void trackSearchKeywordClickEvent(String searchWord) {
        BookSearchClickEvent event = new BookSearchClickEvent("HotKeywordSearchClick");
        event.searchWord = searchWord;
        event.pageName = "搜索页面";
        event.track();
    }

    /**
     * Carries the same three fields as the result click below; only the event name differs.
     */
    public static void trackSearchRelevanceClickEvent(String bookId, String bookName, String searchWord) {
        BookSearchClickEvent event = new BookSearchClickEvent("SearchRelevanceClick");
        event.bookId = bookId;
        event.bookName = bookName;
        event.searchWord = searchWord;
        event.pageName = "搜索页面";
        event.track();
    }

    public static void trackSearchResultClickEvent(String bookId, String bookName, String searchWord) {
        BookSearchClickEvent event = new BookSearchClickEvent("SearchResultClick");
        event.bookId = bookId;
        event.bookName = bookName;
        event.searchWord = searchWord;
        event.pageName = "搜索页面";
        event.track();
    }
}

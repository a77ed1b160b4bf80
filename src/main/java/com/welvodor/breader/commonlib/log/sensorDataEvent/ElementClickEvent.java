/*
 * Reports element clicks around the lucky prize feature: shelf and reading-page entry points, the
 * ad list pop-up, the detail countdown, and the quit and continue-reading choices. Plain factories
 * fill page and element names and call track(). The pop-up, detail and continue-read paths also
 * call configAdListContext(), and several read the current prize type or the last clicked native
 * ad from LuckyPrizeManager. Two methods call BKSensorDataApi.flushQueue() right after tracking,
 * and the nested subclasses add flag or countdown fields.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.common.LuckyPrizeManager;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;

public class ElementClickEvent extends BKBaseEvent {
    @Expose
    @SerializedName("lw_element_name")
    protected String elementName;

    /**
     * Names the pop-up the element belongs to. The detail and most continue-read methods fill it
     * with the prize type from LuckyPrizeManager; the others use a fixed name.
     */
    @Expose
    @SerializedName("lw_pop_view_name")
    protected String popViewName;

    protected ElementClickEvent(String eventName) {
        super(eventName);
    }

    /**
     * 时段福利元素点击
     */
    private static void clickEvent(String pageName, String elementName) {
        // Shared by the three entry-point methods below, which differ only in page and element
        // name and never set popViewName.
        ElementClickEvent event = new ElementClickEvent();
        event.setPageName(pageName);
        event.elementName = elementName;
        event.track();
    }

    private static void clickAdListPopEvent(String elementName) {
        ElementClickEvent event = new ElementClickEvent();
        // Every ad-list pop-up click is reported on page ad_list with pop view
        // ad_list_enter_pop_view, and only elementName varies between them.
        event.setPageName("ad_list");
        event.elementName = elementName;
        event.popViewName = "ad_list_enter_pop_view";
        event.configAdListContext();
        event.track();
        // Runs after track() and records the same element name in LuckyPrizeManager.
        LuckyPrizeManager.getInstance().setClickedPopButton(elementName);
    }

    // [书架] 时段福利入口点击
    public static void clickBookShelfAdListEnter() {
        clickEvent("shelf", "shelf_lucky_prize_enter");
    }

    // [书籍阅读-顶栏挂件] 时段福利入口点击
    public static void clickBookViewTopAdListEnter() {
        clickEvent("book_view", "book_top_lucky_prize_enter");
    }

    // [书籍阅读-顶栏挂件-去广告档位] 时段福利入口点击
    public static void clickBookViewTopNoAdAdListEnter() {
        clickEvent("book_view", "book_top_lucky_prize_no_ad_enter");
    }

    // [广告浮层_观看视频广告] 广告列表弹框点击
    public static void clickAdListPopWatchAd() {
        clickAdListPopEvent("lucky_prize_pop_watch_ad");
    }

    // [广告浮层_阅读] 广告列表弹框点击
    public static void clickAdListPopRead() {
        clickAdListPopEvent("lucky_prize_pop_read");
    }

    // [广告浮层_免广告] 广告列表弹框点击
    public static void clickAdListPopAdFree() {
        clickAdListPopEvent("lucky_prize_pop_ad_free");
    }

    public static void trackBookViewLuckyPrizeCountDownGuide() {
        ElementClickEvent event = new ElementClickEvent();
        // Assigns pageName directly and skips configAdListContext(), unlike the pop-up and detail
        // methods.
        event.pageName = "book_view";
        event.elementName = "book_view_lucky_prize_countdown_guide";
        event.track();
    }

    public static void trackLuckyPrizeDetailCountDownGuide() {
        // Uses AdBaseElementClickEvent and passes it the native ad last clicked, as held by
        // LuckyPrizeManager at the time of the call.
        AdBaseElementClickEvent event = new AdBaseElementClickEvent();
        event.elementName = "lucky_prize_detail_guide_countdown";
        event.popViewName = LuckyPrizeManager.getInstance().getCurrentLuckyPrizeType();
        event.setupCachedNativeAd(LuckyPrizeManager.getInstance().getLastClickedNativeAd());
        event.configAdListContext();
        event.track();
    }

    public static void trackLuckyPrizeDetailFinishButton(long countdownLastSeconds, long countdownTotalSeconds) {
        LuckyPrizeDetailCountDownClickEvent event = new LuckyPrizeDetailCountDownClickEvent();
        // Both seconds values are boxed into Long fields, so 12 seconds left of 30 sends 12 and
        // 30. The method does not compare the two values.
        event.countdownLastSeconds = countdownLastSeconds;
        event.countdownTotalSeconds = countdownTotalSeconds;
        event.elementName = "lucky_prize_detail_task_finish_countdown";
        event.popViewName = LuckyPrizeManager.getInstance().getCurrentLuckyPrizeType();
        event.setupCachedNativeAd(LuckyPrizeManager.getInstance().getLastClickedNativeAd());
        event.configAdListContext();
        event.track();
    }

    public static void trackLuckyPrizeDetailFinishButtonGuide() {
        AdBaseElementClickEvent event = new AdBaseElementClickEvent();
        event.elementName = "lucky_prize_detail_task_finish_guide";
        event.popViewName = LuckyPrizeManager.getInstance().getCurrentLuckyPrizeType();
        event.setupCachedNativeAd(LuckyPrizeManager.getInstance().getLastClickedNativeAd());
        event.configAdListContext();
        event.track();
    }

    public static void trackLuckyPrizeQuitPopContinueRead() {
        // Sets no page name and uses the fixed pop view lucky_prize_quit_dialog rather than the
        // current prize type.
        ElementClickEvent event = new ElementClickEvent();
        event.elementName = "lucky_prize_continue_read";
        event.popViewName = "lucky_prize_quit_dialog";
        event.configAdListContext();
        event.track();
        // 退出直接上传数据
        BKSensorDataApi.flushQueue();
    }

    public static void trackSingleLuckyPrizeCloseEvent() {
        // Sends its own event name, SingleLuckyPrizeCloseButtonClick, instead of ElementClick, and
        // sets no element name.
        ElementClickEvent event = new ElementClickEvent("SingleLuckyPrizeCloseButtonClick");
        event.setPageName("single_lucky_prize");
        event.configAdListContext();
        event.track();
        // 退出直接上传数据
        BKSensorDataApi.flushQueue();
    }

    public static void trackContinueRead(boolean canExchange, boolean canQuitLuckyPrize) {
        // The boolean arguments are boxed into the subclass's Boolean fields, so both flags are
        // always non-null on this path.
        LuckyPrizeElementClickEvent event = new LuckyPrizeElementClickEvent();
        event.elementName = "lucky_prize_continue_read";
        event.canExchange = canExchange;
        event.canQuitLuckyPrize = canQuitLuckyPrize;
        event.popViewName = LuckyPrizeManager.getInstance().getCurrentLuckyPrizeType();
        event.configAdListContext();
        event.track();
    }

    public static void trackContinueReadGuide() {
        ElementClickEvent event = new ElementClickEvent();
        event.elementName = "lucky_prize_continue_read_guide";
        event.popViewName = LuckyPrizeManager.getInstance().getCurrentLuckyPrizeType();
        event.configAdListContext();
        event.track();
    }

    /**
     * Package-private subclass used by trackContinueRead to add the exchange and quit flags. Its
     * implicit constructor calls ElementClickEvent(), so it reports as ElementClick.
     */
    static class LuckyPrizeElementClickEvent extends ElementClickEvent {
        @Expose
        @SerializedName("lw_can_lucky_prize_exchange")
        protected Boolean canExchange;

        @Expose
        @SerializedName("lw_can_lucky_prize_quit")
        protected Boolean canQuitLuckyPrize;
    }

    /**
     * Private subclass that adds countdown seconds to AdBaseElementClickEvent; only
     * trackLuckyPrizeDetailFinishButton creates it.
     */
    private static class LuckyPrizeDetailCountDownClickEvent extends AdBaseElementClickEvent {
        @Expose
        @SerializedName("lw_lucky_prize_countdown_last_seconds")
        protected Long countdownLastSeconds;

        @Expose
        @SerializedName("lw_lucky_prize_countdown_total_seconds")
        protected Long countdownTotalSeconds;
    }

    /**
     * Default event name for the factories that construct ElementClickEvent directly, except
     * trackSingleLuckyPrizeCloseEvent, and for LuckyPrizeElementClickEvent through its implicit
     * constructor.
     */
    protected ElementClickEvent() {
        this("ElementClick");
    }
}

/*
 * Checks the event builder classes one by one. Each static track call must add an event with the
 * expected name to SensorsDataAPI's tracked list, carrying its own properties merged with the
 * common data fetched from the backend. setUp fetches that common data and waits for it, so every
 * event includes the channel and app version. last asserts the name and those two common fields,
 * then returns the properties for each test's own checks. Some tests set preferences first, such
 * as the night theme or the terminate time, because the builders read them.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.melrevia.common.utils.PreferenceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.common.LuckyPrizeManager;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: each builder tracks its event, its own properties merged with the server's common data. */
@RunWith(RobolectricTestRunner.class)
public class EventBuildersTest {

    /**
     * Common data is fetched before each test and must be present before anything is tracked.
     */
    @Before
    public void fetchCommonData() throws Exception {
        server.BackendServer.start();
        CommonDataCenter.getInstance().fetchCommonData();
        Await.until(() -> CommonDataCenter.getInstance().getCommonData() != null);
    }

    /** The last tracked event's properties, after checking its name and the common data. */
    private static JSONObject last(String name) throws Exception {
        // Throws IndexOutOfBoundsException if no event has been tracked.
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        JSONObject event = events.get(events.size() - 1);
        assertEquals(name, event.getString("event"));
        JSONObject properties = event.getJSONObject("properties");
        // These two values come from the server's common data, not from the builder's arguments.
        assertEquals("official", properties.getString("lw_from_channel_name"));
        assertEquals("1.0", properties.getString("lw_public_app_version"));
        return properties;
    }

    @Test
    public void bookChapterRead() throws Exception {
        // The chapter number 3 is stored as an int under lw_chapter_num, and the book id as given.
        BookChapterReadEvent.trackBookChapterReadEvent("b1", 3, "c3", true, false, true);
        JSONObject p = last("BookChapterRead");
        assertEquals(3, p.getInt("lw_chapter_num"));
        assertEquals("b1", p.getString("lw_from_book_id"));
    }

    @Test
    public void bookDetail() throws Exception {
        BookDetailEvent.trackBookDetailClickEvent("read");
        assertEquals("read", last("BookDetailElementClick").getString("lw_element_name"));
    }

    @Test
    public void bookEndVideoFeedPlay() throws Exception {
        // Takes no arguments; the click name is fixed at 点赞.
        BookEndVideoFeedPlayEvent.trackVideoClickEvent();
        assertEquals("点赞", last("endRecommend_videoplayer_click").getString("lw_click_name"));
    }

    @Test
    public void bookExitRead() throws Exception {
        // The third argument, 90, becomes lw_read_duration.
        BookExitReadEvent.trackBookChapterReadEvent("b1", 4, 90L);
        assertEquals(90, last("BookExitRead").getLong("lw_read_duration"));
    }

    @Test
    public void bookSearchClick() throws Exception {
        // Tab index 2 is tracked as the tab name 短剧.
        BookSearchClickEvent.trackHistoryTagClickEvent(2);
        assertEquals("短剧", last("history_tab_click").getString("tab_name"));
    }

    @Test
    public void bookShelfBanner() throws Exception {
        BookShelfBannerEvent.trackBookShelfBannerExpandClickEvent("g", true);
        assertEquals("g", last("BookShelfBannerExpandClick").getString("lw_banner_group_name"));
    }

    @Test
    public void bookShelf() throws Exception {
        BookShelfEvent.trackBookShelfRecommendBookClickEvent("b2");
        JSONObject p = last("BookShelfRecommendBookClick");
        assertEquals("书架", p.getString("lw_public_page_name"));
        assertEquals("b2", p.getString("lw_from_book_id"));
        // The first argument is the event name itself, so the event is tracked as "V".
        BookShelfEvent.trackBookShelfVideoClickEvent("V", "v1", "drama");
        assertEquals("drama", last("V").getString("lw_collection_name"));
    }

    @Test
    public void bookStoreItemClick() throws Exception {
        // The last argument, int 3, is tracked as the string "3", while the mode type 5 stays an
        // int.
        BookStoreItemClickEvent.trackItemClickEvent("b1", "n", "path", "r", "", 5, "t", 3);
        JSONObject p = last("BookStoreItemClick");
        assertEquals("3", p.getString("lw_position"));
        assertEquals(5, p.getInt("lw_channel_mode_type"));
    }

    @Test
    public void bookStoreItemExposure() throws Exception {
        // The book-name list is joined with semicolons, so A, B, C becomes "A;B;C".
        BookStoreItemExposureEvent.trackHighScoreExposureEvent(1, 2, "ch", "a", "b", "c", "", Arrays.asList("A", "B", "C"));
        JSONObject p = last("HighScoreItemExposure");
        assertEquals("查看全部", p.getString("lw_type_jump"));
        assertEquals("A;B;C", p.getString("lw_book_name"));
    }

    @Test
    public void bookStoreNewRankExposure() throws Exception {
        BookStoreNewRankExposureEvent.trackNewRankExposureEvent(1, "ch", "hot", "a", "b", "c", "x");
        assertEquals("hot", last("BookStoreNewRankExposure").getString("lw_rank_name"));
    }

    @Test
    public void bookStoreOldRankExposure() throws Exception {
        BookStoreOldRankExposureEvent.trackOldRankExposureEvent(1, "ch");
        assertEquals("ch", last("BookStoreOldRankExposure").getString("lw_channel_name"));
    }

    @Test
    public void bookViewOpenVip() throws Exception {
        BookViewOpenVipEvent.trackWidgetClickEvent();
        // The event version is fixed at "11".
        assertEquals("11", last("Hanger_click").getString("lw_event_version"));
    }

    @Test
    public void chapterEndPush() throws Exception {
        // The chapter number is passed and tracked as the string "7".
        ChapterEndPushEvent.trackEvent("E", "b1", "name", "path", "7", "end", "el", "page");
        assertEquals("7", last("E").getString("lw_book_chapter_num"));
    }

    @Test
    public void chapterError() throws Exception {
        ChapterErrorEvent.trackChapterErrorEvent("b1", 2, "msg", "reader", "404", "u");
        assertEquals("404", last("bookReadChapterError").getString("lw_from_book_chapter_error_code"));
    }

    @Test
    public void classifyRank() throws Exception {
        ClassifyRankEvent.trackClassifyLabelClickEvent("tab", "7");
        assertEquals("7", last("AllClassifyLabelClick").getString("lw_subClassify_label_id"));
    }

    @Test
    public void dialogElementClick() throws Exception {
        // With the night theme on, the night-mode property is "1".
        PreferenceUtils.setPreferences("SettingThemeNight", true);
        DialogElementClickEvent.trackDialogElementClickEvent("d", "ok");
        assertEquals("1", last("DialogElementClick").getString("lw_dialog_click_night_mode"));
    }

    @Test
    public void dialogExposure() throws Exception {
        // The int receive day 7 is tracked as the string "7".
        DialogExposureEvent.trackSignDialogExposureEvent("sign", "home", 7, "t", "1");
        assertEquals("7", last("DialogExposure").getString("lw_receive_day"));
    }

    @Test
    public void elementClick() throws Exception {
        // Besides tracking, the call records the clicked pop button on LuckyPrizeManager.
        ElementClickEvent.clickAdListPopWatchAd();
        JSONObject p = last("ElementClick");
        assertEquals("ad_list_enter_pop_view", p.getString("lw_pop_view_name"));
        assertEquals("lucky_prize_pop_watch_ad", LuckyPrizeManager.getInstance().getClickedPopButton());
    }

    @Test
    public void terminate() throws Exception {
        // A terminate time 60,000 ms ago, stored as a millisecond string, gives a pass time of at
        // least 60 seconds marked valid. A second call adds no event, so one stored time leads to
        // one event.
        PreferenceUtils.setPreferences("KEY_AD_LIST_TERMINATE_TIME", String.valueOf(System.currentTimeMillis() - 60_000));
        TerminateEvent.trackAdListEventIfNeeds();
        JSONObject p = last("UserTerminateEnterLuckyPrize");
        assertTrue(p.getLong("lw_prize_pass_time") >= 60);
        assertEquals(1, p.getInt("lw_prize_pass_time_valid"));
        int count = SensorsDataAPI.sharedInstance().getTrackedEvents().size();
        TerminateEvent.trackAdListEventIfNeeds();
        assertEquals(count, SensorsDataAPI.sharedInstance().getTrackedEvents().size());
    }

    @Test
    public void todayRecommendExposure() throws Exception {
        // The empty second book id is left out of the properties, while the third is kept. This
        // builder shares the DialogExposure event name.
        TodayRecommendExposureEvent.trackExposureEvent("new", "a", "", "c");
        JSONObject p = last("DialogExposure");
        assertEquals("c", p.getString("lw_third_book_id"));
        assertTrue(!p.has("lw_second_book_id"));
    }

    @Test
    public void video() throws Exception {
        VideoEvent.trackHomeClickEvent("c1", "drama", "home");
        assertEquals("c1", last("YC_PageElementClick").getString("lw_collectionId"));
    }

    @Test
    public void videoFeedPlay() throws Exception {
        // The seventh argument, true, is tracked as lw_play_complete.
        VideoFeedPlayEvent.trackVideoPlayEvent("v", 5, 10, 1, 2, false, true, "feed");
        assertTrue(last("VideoFeedPlay").getBoolean("lw_play_complete"));
    }

    @Test
    public void pageExposure() throws Exception {
        // The page name passed in is tracked as lw_public_page_name.
        PageExposureEvent.trackCommonPageExploreEvent("首页");
        assertEquals("首页", last("PageExposure").getString("lw_public_page_name"));
    }
}

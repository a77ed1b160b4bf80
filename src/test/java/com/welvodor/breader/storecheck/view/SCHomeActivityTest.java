/*
 * Robolectric tests of SCHomeActivity against a backend started before each test: its four-page
 * pager and tab selection, the lists the backend fills, the start-up chain's saved preferences and
 * tracked events, and the reopening of the last book. Every test builds the screen through
 * start(), which replaces any earlier controller so only one screen is live, and tearDown destroys
 * the last one. Results are read from the view tree, from the Sensors Data tracked events, from
 * preferences and from the next started activity. Asynchronous work is waited on with Await.until,
 * and delayed work by idling the main looper for a set time.
 */
package com.welvodor.breader.storecheck.view;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.log.CommonLogBean;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.storecheck.R;
import com.welvodor.breader.storecheck.model.LeadToBookStoreEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store-check home screen: its tabs, its start-up chain and the reopening of the last book. */
@RunWith(RobolectricTestRunner.class)
public class SCHomeActivityTest {
    /**
     * URL returned when the backend starts; tests that point the breader.server property elsewhere
     * put this value back.
     */
    private String serverUrl;
    /**
     * The controller of the live screen, shared by start() and tearDown.
     */
    private ActivityController<SCHomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        serverUrl = server.BackendServer.start();
    }

    /** Destroyed screens ignore the answers that come late. */
    @After
    public void tearDown() {
        controller.destroy();
    }

    private SCHomeActivity start() {
        // A test may call start() twice, so the earlier screen is destroyed before the new one is
        // built.
        if (controller != null) {
            controller.destroy();
        }
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist when this returns.
        controller = Robolectric.buildActivity(SCHomeActivity.class).setup();
        return controller.get();
    }

    /**
     * Only the event names are kept, in tracking order; callers use contains or containsAll, so
     * order does not matter to them.
     */
    private static List<String> events() throws Exception {
        List<String> names = new ArrayList<>();
        for (JSONObject event : SensorsDataAPI.sharedInstance().getTrackedEvents()) {
            names.add(event.getString("event"));
        }
        return names;
    }

    @Test
    public void tabsShowTheirPagesAndBackTwiceExits() throws Exception {
        SCHomeActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.sc_home_viewPager);
        // Page indexes used below are shelf 0, store 1, classify 2 and the list at 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.home_shelf_rl).isSelected());

        activity.findViewById(R.id.home_classify_rl).performClick();
        assertEquals(2, pager.getCurrentItem());
        ViewPager classifyPager = pager.getChildAt(2).findViewById(R.id.view_pager);
        // The classify page's inner pager is filled asynchronously, with three entries from the
        // backend.
        Await.until(() -> classifyPager.getAdapter().getCount() == 3);
        assertTrue(activity.findViewById(R.id.home_classify_rl).isSelected());
        assertFalse(activity.findViewById(R.id.home_shelf_rl).isSelected());

        // The page switch is asserted at once, with no wait, so the event is handled during post.
        EventBus.getDefault().post(new LeadToBookStoreEvent());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.home_store_rl).isSelected());

        // The first press only shows the hint toast; the second press, made straight after,
        // finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shelfStoreAndMeTabsListTheBackendsBooks() throws Exception {
        SCHomeActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.sc_home_viewPager);
        RecyclerView shelf = pager.getChildAt(0).findViewById(R.id.rv_list);
        RecyclerView store = pager.getChildAt(1).findViewById(R.id.rv_list);
        RecyclerView history = pager.getChildAt(3).findViewById(R.id.rv_list);
        // The three lists get their adapters asynchronously, so all three are awaited before their
        // counts (3, 2 and 2) are checked.
        Await.until(() -> shelf.getAdapter() != null && store.getAdapter() != null && history.getAdapter() != null);
        assertEquals(3, shelf.getAdapter().getItemCount());
        assertEquals(2, store.getAdapter().getItemCount());
        assertEquals(2, history.getAdapter().getItemCount());
    }

    @Test
    public void startupChainRecordsTheStartAndKeepsTheServersAnswers() throws Exception {
        File savedLog = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log/format.log");
        // A log entry is generated before start so that a saved log file exists; the wait below
        // ends only once the start-up chain has removed it.
        FormatLogHelper.getInstance().geneLog(new CommonLogBean(), Map.of(), "read", "t", "info", "a", "", 1);
        start();
        Await.until(() -> PreferenceUtils.getPreferences("KEY_USER_PROTOCAL_URL") != null
                && PreferenceUtils.getPreferences("KEY_VIP_INFO") != null && !savedLog.exists());
        assertEquals("https://h5.example/user_protocol_v2.html", PreferenceUtils.getPreferences("KEY_USER_PROTOCAL_URL"));
        assertFalse(new JSONObject(PreferenceUtils.getPreferences("KEY_VIP_INFO")).getBoolean("isVip"));
        assertTrue(events().containsAll(List.of("SC_HOME", "PAGE_HOME", "AD_API_APP_START")));
        // A single start leaves the start counter at 1; the default 0 would mean it was never
        // counted.
        assertEquals(1, PreferenceUtils.getPreferences("KEY_APP_START_TIMES", 0));
    }

    @Test
    public void aPlainStartGetsEveryAdPositionItAsksFor() throws Exception {
        // Cached ad configs are cleared, so each position awaited below must come from this
        // start's requests.
        AdConfigManager.releaseAdData();
        start();
        // A position of each ad config request of the start.
        Await.until(() -> IntStream.of(2, 10, 20, 42, 45, 104, 125, 127, 146, 174, 233, 357)
                .allMatch(adPos -> AdConfigManager.getAdPosInfo(adPos) != null));
        // The event's text is the failure message, so a failing run shows which event carried the
        // key.
        for (JSONObject event : SensorsDataAPI.sharedInstance().getTrackedEvents()) {
            assertFalse(event.toString(), event.getJSONObject("properties").has("ensureAdInfoMap"));
        }
    }

    @Test
    public void protocolUrlsFallBackToTheAppsOwnWhenTheRequestFails() throws Exception {
        // Nothing answers on this address, so the protocol request fails and the app's own URLs
        // are used.
        System.setProperty("breader.server", "http://localhost:1/");
        try {
            start();
            Await.until(() -> PreferenceUtils.getPreferences("KEY_SECRET_PROTOCAL_URL") != null);
            assertEquals("https://h5.example/secret_protocol.html", PreferenceUtils.getPreferences("KEY_SECRET_PROTOCAL_URL"));
        } finally {
            // Restored in finally so that later tests reach the backend even when this one fails.
            System.setProperty("breader.server", serverUrl);
        }
    }

    @Test
    public void theLastBookReopensAfterAnAbnormalExitOnly() throws Exception {
        start();
        // 600 ms of main-looper time lets any delayed reopen run; with default preferences nothing
        // is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Marks the last exit as abnormal; the ad-list flag is set to true to check that the
        // reopen clears it.
        PreferenceUtils.setPreferences("KEY_COMMON_EXIT_BOOKVIEW", false);
        PreferenceUtils.setPreferences("KEY_DISPLAY_AD_LIST", true);
        PreferenceUtils.setPreferences("KEY_LAST_BOOK_ID", "1003");
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RouterHelper.ACTION_BOOK_VIEW, intent.getAction());
        assertEquals("1003", intent.getStringExtra("bookId"));
        // A default of -1 tells a missing extra apart from the expected chapter 0.
        assertEquals(0, intent.getIntExtra("chapterNum", -1));
        assertEquals("uncommonExit", intent.getStringExtra("source"));
        assertTrue(events().contains("KEY_USER_KILL_PROCESS_ACTION"));
        // The getter's default is true, so false here means the flag was written as false.
        assertFalse(PreferenceUtils.getPreferences("KEY_DISPLAY_AD_LIST", true));
    }
}

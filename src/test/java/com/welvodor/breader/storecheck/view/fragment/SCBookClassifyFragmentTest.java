/*
 * Robolectric tests of SCBookClassifyFragment: its classifies load from the backend into a pager
 * with a tab strip, the given classify id picks the opening page, and a tab tap switches the page
 * and records a CLASSIFY_CHANNEL_CLICK event carrying the tab's name. A failed load shows an empty
 * view whose tap retries the request.
 */
package com.welvodor.breader.storecheck.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.Await;
import com.welvodor.breader.storecheck.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The classify tab: one tab per classify from the backend, a failure offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class SCBookClassifyFragmentTest {
    /**
     * Kept so the retry test can point breader.server back at the backend before tapping.
     */
    private String serverUrl;

    @Before
    public void setUp() throws Exception {
        serverUrl = server.BackendServer.start();
    }

    private SCBookClassifyFragment show(String classifyId) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SCBookClassifyFragment fragment = new SCBookClassifyFragment();
        // The id is set on the field before the commit, so it is in place when the fragment first
        // loads; null is used for the failing case.
        fragment.mClassifyId = classifyId;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void classifiesBecomeTabsAndATabChangeIsRecorded() throws Exception {
        SCBookClassifyFragment fragment = show("2");
        ViewPager pager = (ViewPager) fragment.findViewById(R.id.view_pager);
        Await.until(() -> pager.getAdapter().getCount() == 3);
        // Classify id "2" opens on page index 1.
        assertEquals(1, pager.getCurrentItem());
        // The indicator's first child holds one TextView per tab, in page order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) fragment.findViewById(R.id.tab_indicator)).getChildAt(0);
        assertEquals("出版", ((TextView) tabs.getChildAt(2)).getText().toString());

        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        // The tab tap tracks its event last, so the newest event is the one to check.
        JSONObject last = events.get(events.size() - 1);
        assertEquals("CLASSIFY_CHANNEL_CLICK", last.getString("event"));
        assertEquals("出版", last.getJSONObject("properties").getString("bannerName"));
    }

    @Test
    public void aFailedRequestShowsTheEmptyViewWhoseTapRetries() throws Exception {
        // Nothing answers here, so the first load fails and shows a toast and the empty view.
        System.setProperty("breader.server", "http://localhost:1/");
        SCBookClassifyFragment fragment = show(null);
        Await.until(() -> ShadowToast.getLatestToast() != null);
        View empty = fragment.getContentView().findViewById(R.id.sc_empty_view);
        assertNotNull(empty);

        // The backend is reachable again before the tap, so the retry succeeds.
        System.setProperty("breader.server", serverUrl);
        empty.performClick();
        ViewPager pager = (ViewPager) fragment.findViewById(R.id.view_pager);
        Await.until(() -> pager.getAdapter().getCount() == 3);
        // After a successful retry, the empty view is hidden.
        assertEquals(View.GONE, empty.getVisibility());
    }
}

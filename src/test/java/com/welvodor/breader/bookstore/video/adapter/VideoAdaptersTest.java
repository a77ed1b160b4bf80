/*
 * Robolectric tests that bind three drama adapters to a RecyclerView through the shared Lists
 * helpers, then check the texts, visibilities and tap results of their rows. The four HomePage
 * models in dramas are parsed from lenient JSON and shared by all three tests. Their differences
 * in endState, badge and rank strings, and position choose which branch each row shows. Taps are
 * checked through the next activity start recorded on the application and through the newest event
 * in the analytics tracker's list.
 */
package com.welvodor.breader.bookstore.video.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.model.HomePage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.welvodor.breader.bookstore.Lists.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The drama rows: episode texts, badges and medals, and what a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class VideoAdaptersTest {
    private final Activity activity = activity();
    /**
     * Drama 甲 is finished (endState 1) and has a tag, badge and rank. 乙 has empty badge and rank
     * strings but a recommendation. 丙 and 丁 carry only a count, so 丁 at position 3 is the first
     * row past the top three in the rank list.
     */
    private final List<HomePage> dramas = Arrays.asList(
            model("{id:'7',dramaName:'甲',endState:1,maxNum:12,tagList:[{tagName:'甜宠'}],recommendTagType:'热播',rankTop:'热播榜第1名'}", HomePage.class),
            model("{id:'8',dramaName:'乙',maxNum:30,recommendTagType:'',rankTop:'',recommendation:'好看'}", HomePage.class),
            model("{id:'9',dramaName:'丙',maxNum:3}", HomePage.class),
            model("{id:'10',dramaName:'丁',maxNum:4}", HomePage.class));

    /**
     * Returns the newest tracked event; it throws when nothing has been tracked, so call it only
     * after an action that reports.
     */
    private JSONObject lastEvent() {
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        return events.get(events.size() - 1);
    }

    /**
     * Pops one recorded activity start from the application shadow, so each call consumes it;
     * Robolectric returns null when none is pending.
     */
    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listRowsDescribeTheEpisodesAndTheCoverOpensThePlayer() throws Exception {
        RecyclerView list = show(activity, new VideoItemAdapter(activity, dramas, "更多短剧"));
        assertEquals("甲", text(list, 0, R.id.tv_title));
        // The description joins the first tag and the count with a middle dot, and endState 1
        // gives the finished form; 乙, without endState 1, gets the updating form 更新至30集.
        assertEquals("甜宠·12集全", text(list, 0, R.id.tv_desc));
        assertEquals("更新至30集", text(list, 1, R.id.tv_desc));

        // Only the cover image is clicked; the intent must carry the drama id and the path string
        // passed to the adapter.
        list.getChildAt(1).findViewById(R.id.img).performClick();
        Intent intent = started();
        assertEquals("8", intent.getStringExtra("mVideoResourceId"));
        assertEquals("更多短剧", intent.getStringExtra("mPath"));
        assertEquals("BookStoreItemClick", lastEvent().getString("event"));
    }

    @Test
    public void moduleRowsShowBadgeAndRankOrRecommendationAndOpenThePlayer() throws Exception {
        RecyclerView list = show(activity, new VideoModuleItemAdapter(activity, dramas, "书城", "本周强推"));
        View first = list.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_tag_name).getVisibility());
        assertEquals("12集全", text(list, 0, R.id.tv_item_viewer_num));
        assertEquals("热播榜第1名", text(list, 0, R.id.tv_rank_top));
        // When a rank is shown, the recommendation is INVISIBLE and keeps its space. For 乙 the
        // empty badge is GONE, the empty rank is INVISIBLE and the recommendation is shown.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_desc).getVisibility());
        View second = list.getChildAt(1);
        assertEquals(View.GONE, second.findViewById(R.id.tv_tag_name).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.tv_rank_top).getVisibility());
        assertEquals("好看", text(list, 1, R.id.tv_desc));

        second.performClick();
        // The player path is 短剧_ plus the module title 本周强推, not the 书城 argument, and the same
        // title is reported as lw_recommend_title.
        assertEquals("短剧_本周强推", started().getStringExtra("mPath"));
        assertEquals("本周强推", lastEvent().getJSONObject("properties").getString("lw_recommend_title"));
    }

    @Test
    public void rankRowsGetMedalsForTheFirstThreeAndReportTaps() {
        int[] tapped = {-1};
        RecyclerView list = show(activity, new VideoRankItemAdapter(activity, dramas, new VideoRankItemAdapter.RankItemListener() {
            public void onItemClick(View itemView, int position) { tapped[0] = position; }
            public void onPageExposure(int value) { }
        }));
        // Position 2, the third row, still gets a medal; position 3 loses it and shows its count
        // in the updating form.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.iv_tag_icon).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.iv_tag_icon).getVisibility());
        assertEquals("更新至4集", text(list, 3, R.id.tv_item_viewer_num));

        // A rank row reports the tap to the listener with its adapter position instead of starting
        // an activity.
        list.getChildAt(3).performClick();
        assertEquals(3, tapped[0]);
    }
}

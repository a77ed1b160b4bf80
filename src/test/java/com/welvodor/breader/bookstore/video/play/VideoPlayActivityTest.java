/*
 * Tests the drama player against the local backend, which is started before each test. The file
 * also exports static helpers that VideoRechargeDialogTest imports. open goes through the real
 * route, checks that the intent resolves to VideoPlayActivity, and waits for a loaded window of
 * pages. pages, page and title read the pager RecyclerView, and watched stores a last-watched
 * episode on the server so the next open resumes there. The tests cover the end of an episode,
 * catalogue jumps, swipes, resuming after the activity is destroyed, lock overlays, and the VIP
 * offer that the review config suppresses.
 */
package com.welvodor.breader.bookstore.video.play;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.utils.PreferenceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.Await;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.video.adapter.VideoPageAdapter;
import com.welvodor.breader.bookstore.video.request.VideoWatchRecordRequest;
import com.welvodor.breader.bookstore.video.view.NewVideoTabFragment;
import com.welvodor.breader.commonlib.config.ConfigManager;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.router.VideoRouterUtil;
import com.welvodor.breader.commonlib.view.dialog.BookViewCloseAdDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drama player: opened by its route, a window of episodes, the catalogue, locks, resuming. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every request the player and the helpers make is answered by this backend, so it must
        // run before open or watched.
        server.BackendServer.start();
    }

    /** Opens a drama through its route, as a list does, once the window around episode current is loaded. */
    public static ActivityController<VideoPlayActivity> open(String drama, int current, int pages) throws Exception {
        VideoRouterUtil.startNewVideoActivity(drama, NewVideoTabFragment.USER_PATH);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Resolving through the package manager checks that the route's intent maps to the player
        // in the manifest, not only that some activity was started.
        assertEquals(VideoPlayActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        VideoPlayActivity player = controller.get();
        // Waits for exactly pages pages and for the current episode's title. When current is above
        // 1, an earlier episode takes position 0 and the current one is read at position 1.
        // Example: open("v2", 8, 3) expects 第8集 at position 1 of three pages.
        Await.until(() -> pages(player).getAdapter().getItemCount() == pages && title(player, current > 1 ? 1 : 0).contains("第" + current + "集"));
        return controller;
    }

    public static RecyclerView pages(VideoPlayActivity player) {
        return player.findViewById(R.id.main_recycler_view);
    }

    public static View page(VideoPlayActivity player, int position) {
        RecyclerView.ViewHolder holder = pages(player).findViewHolderForAdapterPosition(position);
        // A holder that is not bound yet yields an empty detached view, so findViewById returns
        // null instead of throwing while callers poll through Await.
        return holder == null ? new View(player) : holder.itemView;
    }

    static String title(VideoPlayActivity player, int position) {
        TextView title = page(player, position).findViewById(R.id.tv_video_title);
        // Returns empty text for unbound pages, so the wait condition in open stays false until
        // the page binds.
        return title == null ? "" : title.getText().toString();
    }

    /** Records episode (of drama v1, ids 1001...) as the one watched last. */
    public static void watched(int episode) throws Exception {
        boolean[] done = {false};
        // Constructing the request is enough to send it, as the wait for success shows; the record
        // id is 1000 + episode, so episode 4 gives 1004.
        new VideoWatchRecordRequest(null, 1000 + episode, new com.welvodor.breader.commonlib.http.listener.ResultListener() {
            public void success(Object obj) { done[0] = true; }
            public void fail(String msg) { }
            public void failObject(Object failObj) { }
        });
        // Blocks until the server confirms the record, so a following open reads it.
        Await.until(() -> done[0]);
    }

    @Test
    public void theEndOfAnEpisodeTheCatalogueAndSwipesChangeTheEpisodeAndTheNextOpeningResumes() throws Exception {
        ActivityController<VideoPlayActivity> controller = open("v2", 1, 2);
        VideoPlayActivity player = controller.get();
        // Drama v2 opens at episode 1 with only two pages, because no earlier episode exists.
        // Episode 1 has no lock, and opening reports a YC_TheatreClick event somewhere in the
        // tracked list.
        assertEquals("更新至20集", ((TextView) page(player, 0).findViewById(R.id.tv_catalogue)).getText().toString());
        assertEquals(View.GONE, page(player, 0).findViewById(R.id.lay_video_lock).getVisibility());
        boolean theatre = false;
        for (JSONObject event : SensorsDataAPI.sharedInstance().getTrackedEvents()) {
            theatre |= event.getString("event").equals("YC_TheatreClick");
        }
        assertTrue(theatre);

        ViewGroup video = page(player, 0).findViewById(R.id.video_container);
        ((VideoPageAdapter.PagePlayer) video.getChildAt(0)).onStateAutoComplete();
        Await.until(() -> pages(player).getAdapter().getItemCount() == 3 && title(player, 1).contains("第2集"));

        page(player, 1).findViewById(R.id.tv_catalogue).performClick();
        // Idling the main looper lets the catalogue dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rv_catalogue);
        // Catalogue position 6 is episode 7, which opens with the lock overlay visible.
        grid.findViewHolderForAdapterPosition(6).itemView.performClick();
        Await.until(() -> pages(player).getAdapter().getItemCount() == 3 && title(player, 1).contains("第7集"));
        assertEquals(View.VISIBLE, page(player, 1).findViewById(R.id.lay_video_lock).getVisibility());

        // Two seconds of looper time let the swipe to position 2 settle, after which the window
        // re-centres on episode 8.
        pages(player).smoothScrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Await.until(() -> pages(player).getAdapter().getItemCount() == 3 && title(player, 1).contains("第8集"));

        // The half-second sleep gives background work time to finish after the player is
        // destroyed; reopening must then resume at episode 8, the last one shown.
        controller.pause().stop().destroy();
        Thread.sleep(500);
        open("v2", 8, 3);
    }

    @Test
    public void aLockedEpisodeOffersVipUnlessTheBuildIsUnderReview() throws Exception {
        // Resuming v1 at episode 5 places its locked page at position 1, where the VIP unlock is
        // tapped.
        watched(5);
        VideoPlayActivity player = open("v1", 5, 3).get();
        page(player, 1).findViewById(R.id.tv_unlock_vip).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof BookViewCloseAdDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.tv_open_vip).performClick();
        assertFalse(offer.isShowing());
        // Choosing VIP dismisses the offer and starts the VIP action for a result.
        assertEquals(RouterHelper.ACTION_VIP, shadowOf(player).getNextStartedActivityForResult().intent.getAction());

        // With listenBookVersionCheck on in the stored app config, a second tap shows no new
        // dialog, so the latest dialog is still the earlier offer.
        PreferenceUtils.setPreferences(ConfigManager.KEY_APP_CONFIG, "{\"listenBookVersionCheck\":true}");
        page(player, 1).findViewById(R.id.tv_unlock_vip).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(offer, ShadowDialog.getLatestDialog());
        player.findViewById(R.id.nva_back).performClick();
        assertTrue(player.isFinishing());
    }
}

/*
 * Tests the recommended-reading fragment dialog with Robolectric, using paged book data from the
 * local backend. After show, the main looper is idled so that the fragment view exists. The test
 * then waits for a first page of three items and checks the total text and the exposure event. Row
 * 0 is a video row and row 1 is a book row; read-now, row and video taps start different book
 * activities and track different events. Scrolling loads one more page and then a no-more footer.
 * The store, shelf and close buttons are checked, and an empty type leaves the fragment unadded.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.CommonApp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.storecheck.model.LeadToBookStoreEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recommended reading: pages of books with what reading them earns; rows open the books. */
@RunWith(RobolectricTestRunner.class)
public class RecommendReadDialogTest {
    /**
     * Collects LeadToBookStoreEvent posts while this test object is registered on the default
     * EventBus.
     */
    private final List<Object> bus = new ArrayList<>();

    @Subscribe
    public void on(LeadToBookStoreEvent event) {
        bus.add(event);
    }

    private static String lastEvent() throws Exception {
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        return events.get(events.size() - 1).getString("event");
    }

    private static Intent started() {
        return shadowOf((Application) CommonApp.globalContext).getNextStartedActivity();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesOfRecommendedBooks() throws Exception {
        BackendServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Counts the events tracked before the dialog, so the first new one, the exposure, can be
        // read by its index.
        int tracked = SensorsDataAPI.sharedInstance().getTrackedEvents().size();
        RecommendReadDialog dialog = RecommendReadDialog.getInstance("read");
        int[] closed = new int[1];
        dialog.setCloseListener(() -> closed[0]++);
        dialog.show(activity.getFragmentManager(), "recommend");
        // Runs the pending fragment transaction so that getView is non-null on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();
        RecyclerView list = root.findViewById(R.id.book_list_recyclerview);
        // The adapter is filled asynchronously from the server, and the first page holds three
        // items.
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        // Idles again so the RecyclerView lays out and binds its children, which getChildAt below
        // needs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12.5元", text(root, R.id.tv_total));
        JSONObject exposure = SensorsDataAPI.sharedInstance().getTrackedEvents().get(tracked);
        assertEquals("BookStoreItemExposure", exposure.getString("event"));
        // The lw_user_path value read_dialog matches the source extra checked on the reader intent
        // below.
        assertEquals("read_dialog", exposure.getJSONObject("properties").getString("lw_user_path"));

        View video = list.getChildAt(0);
        // Child 0 is a video row: its image container is GONE and its player URL ends in
        // trailer.mp4.
        assertEquals(View.GONE, video.findViewById(R.id.book_img_container).getVisibility());
        assertTrue(((Jzvd) video.findViewById(R.id.book_video_container)).jzDataSource.getCurrentUrl().toString().endsWith("trailer.mp4"));
        View book = list.getChildAt(1);
        assertEquals("城南旧事簿", text(book, R.id.tv_title));
        assertEquals("2元", text(book, R.id.tv_money));
        assertEquals("评分9.1", text(book, R.id.tv_grade));

        // Read now starts the reader action with bookId and source extras and tracks
        // RECOM_BOOK_READ_CLICK.
        book.findViewById(R.id.tv_read_now).performClick();
        assertEquals("RECOM_BOOK_READ_CLICK", lastEvent());
        Intent intent = started();
        assertEquals(RouterHelper.ACTION_BOOK_VIEW, intent.getAction());
        assertEquals("1002", intent.getStringExtra("bookId"));
        assertEquals("read_dialog", intent.getStringExtra("source"));
        // A tap elsewhere on the row opens the same book but tracks RECOM_BOOK_NOTREAD_CLICK
        // instead.
        book.performClick();
        assertEquals("1002", started().getStringExtra("bookId"));
        assertEquals("RECOM_BOOK_NOTREAD_CLICK", lastEvent());
        // Tapping the player's surface starts the book detail action, not the reader.
        video.findViewById(cn.jzvd.R.id.surface_container).performClick();
        assertEquals(RouterHelper.ACTION_BOOK_DETAIL, started().getAction());

        // A large scroll reaches the end of the list and loads the next page, so the count grows
        // from 3 to 4.
        list.scrollBy(0, 5000);
        Await.until(() -> list.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 opens by its scheme, passed as the intent data rather than as extras.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("breader://bookDetails?bookId=1003", started().getDataString());
        list.scrollBy(0, 5000);
        // The second scroll finds no further page. The footer is child 1 of the refresh layout,
        // and its text changes to the no-more message.
        Await.until(() -> ((TextView) ((ViewGroup) root.findViewById(R.id.recom_refresh_layout)).getChildAt(1)).getText().toString().equals("没有更多推荐了"));

        // Registered only for the store and shelf taps and unregistered right after, so this
        // instance is not left on the shared bus.
        EventBus.getDefault().register(this);
        root.findViewById(R.id.tv_store).performClick();
        // The store button posts exactly one LeadToBookStoreEvent.
        assertEquals(1, bus.size());
        root.findViewById(R.id.tv_shelf).performClick();
        // The shelf button starts an activity with the launcher category.
        assertTrue(started().hasCategory(Intent.CATEGORY_LAUNCHER));
        EventBus.getDefault().unregister(this);

        root.findViewById(R.id.iv_dialog_close).performClick();
        // getDialog may be null after dismissal, so both null and not-showing count as closed.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        // The close listener ran exactly once.
        assertEquals(1, closed[0]);
        assertEquals("RECOM_BOOK_DIALOG_CLOSE", lastEvent());

        RecommendReadDialog none = RecommendReadDialog.getInstance("");
        none.show(activity.getFragmentManager(), "none");
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty type the fragment is not added once the looper has idled.
        assertFalse(none.isAdded());
    }
}

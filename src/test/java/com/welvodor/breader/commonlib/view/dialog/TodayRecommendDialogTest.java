/*
 * Tests the new-user recommendation dialog with Robolectric, using a book list built in memory
 * with no backend. Showing the dialog tracks the first book id, and the back key is ignored. Once
 * the looper has laid out the list, each row is checked for the hot icon, the title, the intro
 * with line breaks removed, and the type line built from classify and tag1. Tapping a row closes
 * the dialog, tracks its book id and starts the reader with bookId, chapterNum and source extras.
 * A dialog built with a null list still closes from its close icon.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.CommonApp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New-user recommendations: a list of books; a row opens the reader, only a row or the close icon closes it. */
@RunWith(RobolectricTestRunner.class)
public class TodayRecommendDialogTest {
    /**
     * Builds a book named 书 plus its id, with an intro holding CRLF, so the subtitle check can
     * show the line break removed.
     */
    private static BookInfo book(String id, String classify, String tag1) {
        BookInfo book = new BookInfo();
        book.bookId = id;
        book.bookName = "书" + id;
        book.intro = "第一行\r\n第二行";
        book.classify = classify;
        book.tag1 = tag1;
        return book;
    }

    /**
     * Returns the properties object of the newest tracked event, not its name.
     */
    private static JSONObject lastEvent() throws Exception {
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        return events.get(events.size() - 1).getJSONObject("properties");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsOpenTheReader() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BookInfo> books = new ArrayList<>(List.of(book("1001", "玄幻", "热血"), book("1002", "", "都市")));
        // Only the second book has a chapter number, 5, and it must reach the reader intent.
        books.get(1).chapterNum = 5;
        TodayRecommendDialog dialog = new TodayRecommendDialog(activity, books);
        dialog.show();
        assertEquals("1001", lastEvent().getString("lw_first_book_id"));
        // Back is swallowed, and the dialog stays showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        // Only the first row shows the hot icon.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_hot).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.iv_hot).getVisibility());
        assertEquals("书1001", text(first, R.id.tv_item_title));
        assertEquals("第一行第二行", text(first, R.id.tv_item_subtitle));
        // Classify and tag1 are joined by a middle dot. With classify empty only tag1 remains, as
        // the second row shows.
        assertEquals("玄幻·热血", text(first, R.id.tv_item_type));
        assertEquals("都市", text(second, R.id.tv_item_type));

        // Tapping the second row closes the dialog and records 1002 as lw_from_book_id.
        second.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1002", lastEvent().getString("lw_from_book_id"));
        Intent reader = shadowOf((Application) CommonApp.globalContext).getNextStartedActivity();
        assertEquals(RouterHelper.ACTION_BOOK_VIEW, reader.getAction());
        assertEquals("1002", reader.getStringExtra("bookId"));
        // chapterNum is passed as an int extra. The 0 default given to getIntExtra would show up
        // if it were missing.
        assertEquals(5, reader.getIntExtra("chapterNum", 0));
        assertEquals("todayRecommendDialog", reader.getStringExtra("source"));

        // A null list is accepted: the dialog still shows, and its close icon dismisses it.
        dialog = new TodayRecommendDialog(activity, null);
        dialog.show();
        dialog.findViewById(R.id.iv_close_icon).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("关闭按钮", lastEvent().getString("lw_dialog_element_name"));
    }
}

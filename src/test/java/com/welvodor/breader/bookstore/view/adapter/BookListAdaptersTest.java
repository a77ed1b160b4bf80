/*
 * Binds the book store's list adapters and two three-book view holders with models parsed from
 * lenient JSON by the shared Lists helpers. The tests check bound texts, visibilities, view tags
 * and colours. books holds four BookInfo with shrinking data: the first has every field and the
 * last only id, name and author, so later rows exercise the fallbacks. Adapters with a listener
 * record taps in tapped, while the hot search test checks the started intent and the newest
 * tracked event instead.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.view.adapter.viewholder.BookCoverBookListViewHolder;
import com.welvodor.breader.bookstore.view.adapter.viewholder.VerticalRecommendBookListViewHolder;
import com.welvodor.breader.commonlib.model.SearchHotModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.welvodor.breader.bookstore.Lists.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The book store's book lists: classify banner and rank list, hot searches, three-book blocks. */
@RunWith(RobolectricTestRunner.class)
public class BookListAdaptersTest {
    private final Activity activity = activity();
    private final List<BookInfo> books = Arrays.asList(
            model("{bookId:'1',bookName:'甲',author:'A',intro:'一\\r\\n二',tag2:'连载',popularity:'9万人在读',classify:'玄幻'}", BookInfo.class),
            model("{bookId:'2',bookName:'乙',author:'B',intro:'x',popularity:'8万人在读'}", BookInfo.class),
            model("{bookId:'3',bookName:'丙',author:'C',intro:'y'}", BookInfo.class),
            model("{bookId:'4',bookName:'丁',author:'D'}", BookInfo.class));
    /**
     * JUnit makes a new instance for each test, so -1 means that no tap has been reported in that
     * test.
     */
    private final int[] tapped = {-1};

    @Test
    public void classifyBannerTapsReportTheirPosition() {
        // Empty operations are enough, because only the reported click position is checked.
        List<ClassifyNewModel.Operation> operations = Arrays.asList(new ClassifyNewModel.Operation(), new ClassifyNewModel.Operation());
        RecyclerView list = show(activity, new ClassifyBannerAdapter(activity, operations, (v, position) -> tapped[0] = position));
        list.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void rankRowsShowOneLabelAndBadgesForTheTopThree() {
        RecyclerView list = show(activity, new ClassifyBookListAdapter(activity, books, (v, position) -> tapped[0] = position));
        // Line breaks in the intro are removed, so 一\r\n二 binds as 一二; a book without an intro
        // binds empty text.
        assertEquals("一二", text(list, 0, R.id.tv_intro));
        // Only one label shows: tag2 wins over popularity for book 0, popularity is used for book
        // 1, and book 2, with neither, has the view INVISIBLE.
        assertEquals("连载", text(list, 0, R.id.tv_popularity));
        assertEquals("8万人在读", text(list, 1, R.id.tv_popularity));
        assertEquals("", text(list, 3, R.id.tv_intro));
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.tv_popularity).getVisibility());
        // Rank badges show for positions 0 to 2 only; position 3 has the badge INVISIBLE.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.iv_rank).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(3).findViewById(R.id.iv_rank).getVisibility());
        // The row keeps the same BookInfo object under tag_bookid, which is checked by identity.
        assertSame(books.get(3), list.getChildAt(3).getTag(R.id.tag_bookid));

        list.getChildAt(3).performClick();
        assertEquals(3, tapped[0]);
    }

    @Test
    public void hotSearchesAreNumberedAndOpenTheBook() throws Exception {
        ArrayList<SearchHotModel.HotSearchBook> hot = new ArrayList<>();
        for (String name : new String[]{"甲", "乙", "丙", "丁"}) {
            // Each id is id plus the name, so the fourth row opens id丁.
            hot.add(model("{bookId:'id" + name + "',bookName:'" + name + "'}", SearchHotModel.HotSearchBook.class));
        }
        RecyclerView list = show(activity, new SearchHotAdapter(activity, hot, "search"));
        // Indexes count from 1. The first row takes the index1 colour, and row 3 takes the plain
        // search number colour.
        assertEquals("1", text(list, 0, R.id.tv_index));
        assertEquals(activity.getColor(R.color.index1), color(list, 0));
        assertEquals(activity.getColor(R.color.search_num_bgcolor), color(list, 3));

        list.getChildAt(3).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("id丁", intent.getStringExtra("bookId"));
        // The source extra is hot_search, not the search string passed to the adapter.
        assertEquals("hot_search", intent.getStringExtra("source"));
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        assertEquals("SEARCH_HOT_CLICK", events.get(events.size() - 1).getString("event"));
    }

    private static int color(RecyclerView list, int row) {
        // Expects the index background to be a plain ColorDrawable; any other drawable type throws
        // ClassCastException.
        return ((ColorDrawable) list.getChildAt(row).findViewById(R.id.tv_index).getBackground()).getColor();
    }

    @Test
    public void threeBookBlocksHideTheSlotsWithoutABook() {
        LayoutInflater inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);
        VerticalRecommendBookListViewHolder vertical = VerticalRecommendBookListViewHolder.newInstance(inflater, parent);
        // Two books fill slots 1 and 2, so slot 3 and the divider before it are GONE. The first
        // slot's tag shows for the book with tag2, while the second book has none.
        vertical.setData(activity, books.subList(0, 2));
        assertEquals("一二", vertical.intro1.getText().toString());
        assertEquals(View.VISIBLE, vertical.tag1_1.getVisibility());
        assertEquals(View.GONE, vertical.tag2_1.getVisibility());
        assertEquals(View.GONE, vertical.bookinfoLayout3.getVisibility());
        assertEquals(View.GONE, vertical.divider2.getVisibility());

        BookCoverBookListViewHolder covers = BookCoverBookListViewHolder.newInstance(inflater, parent);
        // A null entry hides its slot, while slots 1 and 3 still bind their books.
        covers.setData(activity, Arrays.asList(books.get(0), null, books.get(2)));
        assertEquals("A", covers.author1.getText().toString());
        assertEquals(View.GONE, covers.bookInfoLayout2.getVisibility());
        assertEquals("丙", covers.title3.getText().toString());
    }
}

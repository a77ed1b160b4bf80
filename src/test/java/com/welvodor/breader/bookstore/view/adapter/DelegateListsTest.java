/*
 * Tests two adapters whose rows are drawn by per-type delegates, both fed lists that Gson parses
 * from lenient JSON. rank builds a ClassifyRankAdapter and records each listener call in taps as a
 * short string, so one assertion checks the order and arguments of several clicks. The store test
 * binds the banner, icon and landscape rows of BookstoreSubFragmentListAdapter. It checks their
 * intents, tracked events, the report callback, and the landscape banner's advance over time.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.model.ClassifyRankModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.commonlib.model.ChannelEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.welvodor.breader.bookstore.Lists.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The delegate-drawn lists: classify rank rows and book store channel rows. */
@RunWith(RobolectricTestRunner.class)
public class DelegateListsTest {
    private final Activity activity = activity();
    private final List<String> taps = new ArrayList<>();

    /**
     * Gson fills the model fields directly, so JSON keys such as mOperations and mBookInfo must
     * match the field names.
     */
    private RecyclerView rank(String rows) {
        List<ClassifyRankModel> items = new Gson().fromJson(rows, new TypeToken<List<ClassifyRankModel>>() { }.getType());
        return show(activity, new ClassifyRankAdapter(activity, items, new ClassifyRankAdapter.ItemClickListener() {
            public void onBanner1ItemClick(ClassifyNewModel.Operation operation) { taps.add("banner1 " + operation.picUrl); }
            public void onBanner2ItemClick(View view, int index, ClassifyNewModel.Operation operation) { taps.add("banner2 " + index + operation.picUrl); }
            public void onBookItemClick(View view, int position) { taps.add("book " + position); }
        }));
    }

    @Test
    public void rankRowsNumberTheBooksAfterALeadingBannerAndReportTaps() {
        String book = "{type:3,mBookInfo:{bookName:'书',tag1:'玄幻'}}";
        // Row 0 is a type 2 banner with two operations, rows 1 to 4 are books, and row 5 is a type
        // 1 banner.
        RecyclerView list = rank("[{type:2,mOperations:[{picUrl:'a'},{picUrl:'b'}]}," + book + "," + book + "," + book + "," + book
                + ",{type:1,mOperations:[{picUrl:'c'}]}]");
        // With two operations, the single image banner2_img is GONE; its right image is operation
        // 1, which reports as banner2 1b.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.banner2_img).getVisibility());
        // Books are numbered after the leading banner: the first book shows the rank icon instead
        // of a number, and the fourth book, at row 4, shows 4.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_rank).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_rank).getVisibility());
        assertEquals("4", text(list, 4, R.id.tv_rank));
        assertEquals("玄幻", text(list, 4, R.id.tv_type));
        list.getChildAt(0).findViewById(R.id.banner2_img_right).performClick();
        list.getChildAt(4).performClick();
        list.getChildAt(5).findViewById(R.id.banner1_img).performClick();
        assertEquals("[banner2 1b, book 4, banner1 c]", taps.toString());

        list = rank("[" + book + "," + book + "," + book + "," + book + "]");
        // Without a banner, the numbering is the same, so row 3 is book 4.
        assertEquals("4", text(list, 3, R.id.tv_rank));
        // a banner row without operations binds as an empty row
        assertEquals(1, rank("[{type:2,mOperations:[]}]").getChildCount());
    }

    @Test
    public void storeRowsOpenTheirSchemesAndReport() throws Exception {
        // Row 0's first banner cell has an empty picUrl and row 1 has two icons. Row 2 is type 31
        // with two landscape cells, bookOrder 3 and swapExp e1.
        List<ListItemModel> rows = new Gson().fromJson("[{type:0,contentList:[{picUrl:''},{picUrl:'p',scheme:'breader://book?id=1',reportInfo:{k:'v'}}]},"
                + "{type:1,contentList:[{title:'排行',scheme:'breader://rank'},{title:'完本',scheme:'breader://end'}]},"
                + "{type:31,bookOrder:3,title:'推荐',extraData:{swapExp:'e1'},contentList:[{landscapePicURl:'l1',bookId:'1',bookName:'甲',scheme:'breader://book?id=1'},{landscapePicURl:'l2',bookId:'2',bookName:'乙'}]}]",
                new TypeToken<List<ListItemModel>>() { }.getType());
        ChannelEntity channel = new Gson().fromJson("{title:'精选'}", ChannelEntity.class);
        RecyclerView list = show(activity, new BookstoreSubFragmentListAdapter(activity, "store", channel,
                (cell, position, swapExp, channelTitle, title, type) -> taps.add(cell.bookId + position + swapExp + channelTitle + title + type), rows));
        // Binding removed the cell with the empty picture from the model list itself, leaving one
        // cell.
        assertEquals(1, rows.get(0).contentList.size());

        // The banner cell opens its scheme, passes reportInfo as JSON text, and tracks
        // BannerClick.
        pager(list, 0).getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("breader://book?id=1", intent.getDataString());
        assertEquals("{\"k\":\"v\"}", intent.getStringExtra("reportInfo"));
        assertEquals("BannerClick", lastEvent(0).getString("event"));

        View button2 = list.getChildAt(1).findViewById(R.id.button2);
        // With only two icons the third button is GONE, and button2 opens the second icon's
        // scheme.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.button3).getVisibility());
        button2.performClick();
        assertEquals("breader://end", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertEquals("FunctionIconClick", lastEvent(0).getString("event"));
        // The event before the newest is named from the adapter's source and the icon title joined
        // by an underscore: store_完本.
        assertEquals("store_完本", lastEvent(1).getJSONObject("properties").getString("name"));

        ViewPager landscape = pager(list, 2);
        landscape.getChildAt(0).performClick();
        // The callback received bookId 1, position 1, e1, channel title 精选, row title 推荐 and type
        // 31, which concatenate to 11e1精选推荐31.
        assertEquals("[11e1精选推荐31]", taps.toString());
        // Three seconds of main looper time let the landscape banner turn to page 1, which tracks
        // an event carrying the book name 乙.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, landscape.getCurrentItem());
        assertEquals("乙", lastEvent(0).getJSONObject("properties").getString("lw_book_name"));
    }

    private static ViewPager pager(RecyclerView list, int row) {
        // The banner view holds the ViewPager as its first child.
        return (ViewPager) ((ViewGroup) list.getChildAt(row).findViewById(R.id.list_banner_view)).getChildAt(0);
    }

    /**
     * back counts from the newest event: 0 is the last, 1 the one before it.
     */
    private static JSONObject lastEvent(int back) {
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        return events.get(events.size() - 1 - back);
    }
}

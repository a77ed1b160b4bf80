/*
 * Checks two RecyclerView adapters over the same three episode models. VideoFailarmyAdapter rows
 * show an episode description, duration and like count, and disable the playing row.
 * VideoFeedAdapter sizes each cover from the model's aspect ratio and picks a tag and a first-use
 * tip from the model and a stored preference. Each test builds an adapter, registers a listener
 * that writes into tapped, lays the list out through show, and reads row views by position.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.utils.CommonUtils;
import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.VideoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.welvodor.breader.bookstore.Lists.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The video lists: a collection's episodes and the two-column feed. */
@RunWith(RobolectricTestRunner.class)
public class VideoListAdaptersTest {
    private final Activity activity = activity();
    /**
     * The first model fills every field, the second has a title and a collection id but no episode
     * number or duration, and the third has only an episode number. Each row therefore covers a
     * different missing-field case.
     */
    private final List<VideoModel> videos = Arrays.asList(
            model("{drame:'甲',numDescription:'第1集',title:'开端',duration:75,likeNum:12345,playNum:99,topic:'#甲',"
                    + "cover:{width:600,height:800,imgUrl:'x'},extendInfo:{failarmyId:'f1',hasUpdate:true}}", VideoModel.class),
            model("{drame:'甲',title:'重逢',extendInfo:{failarmyId:'f1'}}", VideoModel.class),
            model("{drame:'甲',numDescription:'第3集'}", VideoModel.class));
    /**
     * Last position the click listener reported; -1 until a row is tapped.
     */
    private final int[] tapped = {-1};

    @Test
    public void collectionRowsDescribeEpisodesAndThePlayingOneIsDisabled() {
        // The third argument, 1, marks row 1 as the playing episode, which is why row 1 is
        // disabled below.
        VideoFailarmyAdapter adapter = new VideoFailarmyAdapter(activity, videos, 1);
        adapter.setOnItemClickListener((v, position) -> tapped[0] = position);
        RecyclerView list = show(activity, adapter);
        assertEquals("第1集 | 开端", text(list, 0, R.id.tv_video_desc));
        assertEquals("重逢", text(list, 1, R.id.tv_video_desc));
        // A duration of 75 is expected as "01:15", 1 minute and 15 seconds; a model without a
        // duration shows an empty string.
        assertEquals("01:15", text(list, 0, R.id.tv_video_duration));
        assertEquals("", text(list, 1, R.id.tv_video_duration));
        // 12345 likes shorten to "1.2w": 12345 / 10000 = 1.2345, shown with one decimal.
        assertEquals("1.2w", text(list, 0, R.id.tv_video_like_num));
        assertFalse(list.getChildAt(1).isEnabled());

        list.getChildAt(2).performClick();
        assertEquals(2, tapped[0]);
        adapter.computePlayPostion(-2);
        // The list is laid out again so the rows rebind with the play position that
        // computePlayPostion(-2) left.
        list = show(activity, adapter);
        assertFalse(list.getChildAt(0).isEnabled());
        assertTrue(list.getChildAt(2).isEnabled());
    }

    @Test
    public void feedCoversKeepTheirAspectTagsShowForCollectionsAndTheTipGoesOnTap() {
        // The tip on row 0 shows only while this preference is true, so it is set before the
        // adapter binds.
        PreferenceUtils.setPreferences("VIDEO_FEED_CLICK_TIP", true);
        VideoFeedAdapter adapter = new VideoFeedAdapter(activity, videos, 1);
        adapter.setOnItemClickListener((v, position) -> tapped[0] = position);
        RecyclerView list = show(activity, adapter);
        View cover = list.getChildAt(0).findViewById(R.id.iv_video_book_cover);
        // Half the screen width after 30 dp of spacing; e.g. 1080 px wide with 30 dp as 90 px
        // gives (1080 - 90) / 2 = 495.
        int width = (CommonUtils.getScreenWidth() - CommonUtils.dipToPixel(30f)) / 2;
        assertEquals(width, cover.getLayoutParams().width);
        // Height keeps the cover's 600:800 ratio, so 495 wide gives 495 * 800 / 600 = 660 high.
        assertEquals(width * 800 / 600, cover.getLayoutParams().height);
        // Row 0 has hasUpdate set, row 1 only a collection id, and row 2 no extendInfo, so the tag
        // reads "更新", then "合集", then is hidden.
        assertEquals("更新", text(list, 0, R.id.tv_failarmy_tag));
        assertEquals("合集", text(list, 1, R.id.tv_failarmy_tag));
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tv_failarmy_tag).getVisibility());
        assertEquals("99", text(list, 0, R.id.tv_video_play_num));
        View tip = list.getChildAt(0).findViewById(R.id.ll_finger_click_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());

        list.getChildAt(0).performClick();
        assertEquals(View.GONE, tip.getVisibility());
        assertFalse(PreferenceUtils.getPreferences("VIDEO_FEED_CLICK_TIP", true));
        assertEquals(0, tapped[0]);
    }
}

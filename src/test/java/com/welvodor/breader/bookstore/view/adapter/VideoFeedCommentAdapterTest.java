/*
 * Binds VideoFeedCommentAdapter with a mixed list of first-level comments, a reply and more rows.
 * The tests check texts, age labels, divider visibilities and like icons in page mode and dialog
 * mode. Publish times are set relative to the current clock so the age labels stay fixed.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.CommentFirstData.CommentList;
import com.welvodor.breader.bookstore.model.VideoCommentMoreModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.welvodor.breader.bookstore.Lists;

import static com.welvodor.breader.bookstore.Lists.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A video's comment list: comments with likes and age, their replies, and the "more" rows. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedCommentAdapterTest {
    private final Activity activity = activity();

    /**
     * The rows are: comment 甲, its reply, a more row with 5, comment 乙 from about two days ago,
     * and a more row with -1.
     */
    private RecyclerView show(boolean dialog) {
        List<MultiItemEntity> rows = new ArrayList<>();
        // 180000 ms is three minutes and shows as 3分钟前; 172860000 ms is two days and one minute
        // and shows as 2天前.
        CommentList first = model("{content:'好看',nickName:'甲',starsNum:7,starStatus:true,publishTime:" + (System.currentTimeMillis() - 180_000)
                + ",secondCommentList:[{}]}", CommentList.class);
        rows.add(first);
        rows.add(first.secondCommentList.get(0));
        rows.add(model("{commentNum:5}", VideoCommentMoreModel.class));
        rows.add(model("{content:'一般',nickName:'乙',publishTime:" + (System.currentTimeMillis() - 172_860_000) + "}", CommentList.class));
        rows.add(model("{commentNum:-1}", VideoCommentMoreModel.class));
        // The reply's content is set on the same object already placed in rows, so its bound row
        // shows 同意.
        first.secondCommentList.get(0).content = "同意";
        return Lists.show(activity, new VideoFeedCommentAdapter(rows, activity, dialog));
    }

    @Test
    public void rowsOfEachTypeAreBoundWithLikesAgeAndMoreTexts() {
        RecyclerView list = show(false);
        assertEquals("好看", text(list, 0, R.id.tv_comment_parent_content));
        assertEquals("7", text(list, 0, R.id.tv_comment_parent_dz));
        assertEquals("3分钟前", text(list, 0, R.id.tv_comment_parent_time));
        assertEquals("2天前", text(list, 3, R.id.tv_comment_parent_time));
        // The first comment hides the top divider and shows the bottom one; the later comment at
        // row 3 swaps the two.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.view_comment_parent_top).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.view_comment_parent).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.view_comment_parent_top).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.view_comment_parent).getVisibility());
        assertEquals("同意", text(list, 1, R.id.tv_comment_child_content));
        // A positive count gives 展开5条评论, while -1 gives the generic 展开查看更多.
        assertEquals("展开5条评论", text(list, 2, R.id.tv_comment_more_content));
        assertEquals("展开查看更多", text(list, 4, R.id.tv_comment_more_content));
        // starStatus true picks the on icon and a missing status picks the off icon; dialog mode
        // uses its own on icon.
        assertEquals(R.mipmap.ic_comment_dz_on, likeIcon(list, 0));
        assertEquals(R.mipmap.ic_comment_dz_off, likeIcon(list, 3));

        assertEquals(R.mipmap.ic_comment_dz_on_dialog, likeIcon(show(true), 0));
    }

    private static int likeIcon(RecyclerView list, int row) {
        ImageView icon = list.getChildAt(row).findViewById(R.id.img_comment_parent_dz);
        // Reads the resource the drawable was created from through its Robolectric shadow.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}

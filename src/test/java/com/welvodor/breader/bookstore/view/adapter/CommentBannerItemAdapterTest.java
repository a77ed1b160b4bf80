/*
 * Tests the comment banner adapter: like counts and dates as shown, the login gate on likes, and
 * the replies page and reply dialog against the local backend. A login is a token stored under
 * UserInfo.KEY_LOGIN_TOKEN; without one, a like starts the login action and changes nothing. The
 * listener records each like in starred as the comment id plus its liked flag after the toggle.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.net.callback.RequestCallback;
import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.Await;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.external.UserInfo;
import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.request.comment.CommentSubmitTask;
import com.welvodor.breader.commonlib.router.RouterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.welvodor.breader.bookstore.Lists;

import static com.welvodor.breader.bookstore.Lists.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The book detail's comment banner: counts, the login gate on likes and replies, the reply page. */
@RunWith(RobolectricTestRunner.class)
public class CommentBannerItemAdapterTest {
    private final Activity activity = activity();
    private final List<String> starred = new ArrayList<>();
    /**
     * c0 has a like count above 999 and is not liked, c9 has none and is liked, and the third
     * comment has no id.
     */
    private final List<BookCommentModel> comments = Arrays.asList(
            model("{commentId:'c0',content:'好书',isVip:1,time:'2024-05-01 10:20:30',stars:1000,replyNum:3,liked:0}", BookCommentModel.class),
            model("{commentId:'c9',stars:0,liked:1}", BookCommentModel.class),
            model("{content:'无id'}", BookCommentModel.class));

    /**
     * Builds a fresh adapter over the shared comments list, so model changes made before the call
     * are bound.
     */
    private RecyclerView show() {
        return Lists.show(activity, new CommentBannerItemAdapter(activity, comments, new CommentBannerItemAdapter.CommentActionListener() {
            public void onEditComment(BookCommentModel comment) { }
            public void onCommentStar(BookCommentModel comment) { starred.add(comment.commentId + comment.liked); }
        }));
    }

    private static String started() {
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Joins action and data into one string, so a missing data part shows as null; the result
        // is null when nothing was started.
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void likesNeedALoginAndToggleTheCount() {
        RecyclerView list = show();
        // Counts above 999 are capped as 999+, and the time keeps only its date part.
        assertEquals("999+", text(list, 0, R.id.tv_like_count));
        assertEquals("2024-05-01", text(list, 0, R.id.tv_time));
        list.getChildAt(0).findViewById(R.id.like_container).performClick();
        assertEquals(RouterHelper.ACTION_LOGIN + " null", started());
        assertEquals("999+", text(list, 0, R.id.tv_like_count));

        PreferenceUtils.setPreferences(UserInfo.KEY_LOGIN_TOKEN, "t");
        list.getChildAt(0).findViewById(R.id.like_container).performClick();
        list.getChildAt(1).findViewById(R.id.like_container).performClick();
        // Once logged in, liking c0 adds one to give 1001 and reports liked 1; unliking c9 drops
        // it to 0 and reports 0.
        assertEquals("1001", text(list, 0, R.id.tv_like_count));
        assertEquals("0", text(list, 1, R.id.tv_like_count));
        assertEquals("[c01, c90]", starred.toString());
    }

    @Test
    public void aTapOpensTheRepliesPageAndAReplyCountsOnceTheServerTookIt() throws Exception {
        server.BackendServer.start();
        String[] id = {null};
        // Constructing the task posts a comment for book 1001; the id the server returns replaces
        // c0's id, so the later reply targets a comment the server knows.
        new CommentSubmitTask(activity, "1001", "好书", new RequestCallback() {
            public void success(Object value) { id[0] = (String) value; }
            public void fail(String errorMessage) { }
        });
        Await.until(() -> id[0] != null);
        comments.get(0).commentId = id[0];
        RecyclerView list = show();
        // A comment without an id opens nothing.
        list.getChildAt(2).findViewById(R.id.comment_item).performClick();
        assertNull(started());
        list.getChildAt(0).findViewById(R.id.comment_item).performClick();
        // A comment with an id opens the replies page as a VIEW intent carrying that id as the
        // commentId query parameter.
        assertEquals("android.intent.action.VIEW https://h5.example/book_comment_reply.html?commentId=" + id[0], started());

        PreferenceUtils.setPreferences(UserInfo.KEY_LOGIN_TOKEN, "t");
        // With a token set, the comment container opens the reply dialog, and the dialog closes
        // once the server accepts the submission.
        list.getChildAt(0).findViewById(R.id.comment_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.fy_comment_edt)).setText("同感");
        dialog.findViewById(R.id.fy_comment_submit).performClick();
        Await.until(() -> !dialog.isShowing());
        // A layout pass is needed before the updated count is read; the reply count goes from 3 to
        // 4.
        list.layout(0, 0, 1080, 5000);
        assertEquals("4", text(list, 0, R.id.tv_comment_count));
    }
}

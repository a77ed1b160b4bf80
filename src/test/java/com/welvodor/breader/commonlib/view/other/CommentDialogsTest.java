/*
 * Tests the comment and reply input dialogs with Robolectric against the local backend. The submit
 * helper types text and taps submit; for non-empty text it waits until the dialog closes after the
 * server answers. Empty text keeps the dialog open with a prompt toast. A good submit shows no
 * toast. An unknown book or comment still closes the dialog, and its 404 shows as a toast.
 */
package com.welvodor.breader.commonlib.view.other;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Comment and reply input: empty input is refused; the text goes to the server; its refusal is shown. */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogsTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The dialog must already be showing. Empty text is not awaited, because the dialog stays open
     * then.
     */
    private void submit(Dialog dialog, String text) throws Exception {
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.fy_comment_edt)).setText(text);
        dialog.findViewById(R.id.fy_comment_submit).performClick();
        if (!text.isEmpty()) {
            Await.until(() -> !dialog.isShowing());
        }
    }

    @Test
    public void commentOnABook() throws Exception {
        // The constructor without a book id does not show the dialog.
        assertFalse(new BKCommentDialog(activity).isShowing());
        BKCommentDialog dialog = new BKCommentDialog(activity, "1001");
        submit(dialog, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        submit(dialog, "好看");
        // One toast so far, the empty-input prompt, because the successful submit adds none.
        assertEquals(1, ShadowToast.shownToastCount());
        // An unknown book still closes the dialog, which submit waits for, and the toast carries
        // the 404 status.
        submit(new BKCommentDialog(activity, "no-such-book"), "好看");
        assertEquals("404", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyToAComment() throws Exception {
        submit(new BKCommentDialog(activity, "1002"), "第一");
        BKReplyDialog dialog = new BKReplyDialog(activity, "c1");
        submit(dialog, "");
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        submit(dialog, "同意");
        // The count is 1 here as well: neither the first comment nor this reply added a toast,
        // only the empty prompt did.
        assertEquals(1, ShadowToast.shownToastCount());
        submit(new BKReplyDialog(activity, "c99"), "同意");
        assertEquals("404", ShadowToast.getTextOfLatestToast());
    }
}

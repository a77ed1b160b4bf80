/*
 * Checks the typed reply, posts it with ReplySubmitTask to the comment id copied in the
 * constructor, and closes and notifies only on success; an empty reply or a failed request leaves
 * the dialog open with a toast.
 */
package com.welvodor.breader.bookstore.view.widget;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.net.callback.RequestCallback;
import com.melrevia.common.utils.CommonUtils;
import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.request.comment.ReplySubmitTask;
import com.welvodor.breader.commonlib.view.other.BKReplyDialog;

/**
 * Replies to a book comment; once the server took the reply the dialog closes and the listener
 * hears of it with the comment's position in its list.
 */
public class AddCommentDialog extends BKReplyDialog {
    private final int position;
    private final OnAddCommentFinishListener listener;

    public AddCommentDialog(Activity activity, BookCommentModel comment, int position, OnAddCommentFinishListener listener) {
        super(activity);
        // The comment must be non-null; its id, kept in the inherited replyToId, is what
        // submitReply sends.
        this.replyToId = comment.commentId;
        this.position = position;
        this.listener = listener;
    }

    @Override
    protected void submitReply(String replyValue) {
        // Null or zero-length text stops here without a request, while text of only spaces still
        // goes out.
        if (TextUtils.isEmpty(replyValue)) {
            CommonUtils.showToast("请输入回复内容", false);
            return;
        }
        new ReplySubmitTask(activity, replyToId, replyValue, new RequestCallback() {
            @Override
            public void success(Object value) {
                // The dialog is dismissed before the listener runs, so the listener acts on a list
                // whose dialog is already closed.
                dismiss();
                listener.onAddCommentFinish(position);
            }

            @Override
            public void fail(String errorMessage) {
                CommonUtils.showToast("" + errorMessage, false);
            }
        });
    }

    public interface OnAddCommentFinishListener {
        void onAddCommentFinish(int position);
    }
}

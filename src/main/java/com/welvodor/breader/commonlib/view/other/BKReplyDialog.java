/*
 * Collects a reply in a text field and submits it for the id being replied to through
 * ReplySubmitTask, reusing the comment dialog layout. The two-argument constructor stores that id
 * and shows the dialog immediately, so onCreate wires the submit button, enables outside-tap
 * closing and raises the keyboard after 200 ms. A submit with an empty id or text only shows a
 * toast. Otherwise the request's success or failure both end in dismiss, which hides the keyboard
 * first.
 */
package com.welvodor.breader.commonlib.view.other;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.melrevia.common.net.callback.RequestCallback;
import com.melrevia.common.utils.CommonUtils;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.request.comment.ReplySubmitTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BKReplyDialog extends CustomDialog {

    protected Activity activity;
    /**
     * Null when the one-argument constructor is used, in which case every submit ends at the
     * empty-reply toast.
     */
    protected String replyToId;
    private Button submitButton;
    private EditText inputEdit;

    /**
     * Leaves the dialog unshown, so the caller has to call show(); replyToId stays null.
     */
    public BKReplyDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    public BKReplyDialog(Activity context, String replyToId) {
        super(context);
        this.activity = context;
        this.replyToId = replyToId;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.bk_dialog_comment_layout);
        inputEdit = (EditText) findViewById(R.id.fy_comment_edt);
        submitButton = (Button) findViewById(R.id.fy_comment_submit);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BKReplyDialog.class);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                submitReply(inputEdit.getText().toString());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //点击空白区域消失
        setCanceledOnTouchOutside(true);

        // Posted with a delay on the onCreate thread's Handler, so the focus and keyboard request
        // come after the dialog window is on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInputFromWindow(inputEdit);
            }
        }, 200);
        super.afterCreate(savedInstanceState);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the dialog goes, while the field's window token is valid.
        // Flag 0 also hides a keyboard shown explicitly.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        super.dismiss();
    }

    protected void submitReply(String replyValue) {
        // Only null or zero-length text is rejected; a reply of a single space passes this check
        // and is sent.
        if (TextUtils.isEmpty(replyToId) || TextUtils.isEmpty(replyValue)) {
            CommonUtils.showToast("请输入回复内容", false);
            return;
        }
        // The dialog closes whatever the outcome, so a failed reply's text is not kept for a
        // retry.
        new ReplySubmitTask(activity, replyToId, replyValue, new RequestCallback() {
            @Override
            public void success(Object value) {
                dismiss();
            }

            @Override
            public void fail(String errorMessage) {
                // The empty-string prefix turns a null message into the text "null" rather than
                // passing null to the toast.
                CommonUtils.showToast("" + errorMessage, false);
                dismiss();
            }
        });
    }

    /**
     * 获取焦点请求虚拟键盘显示
     */
    public void showSoftInputFromWindow(EditText editText) {
        // Focus is taken before the request because the keyboard is requested for the view that
        // holds focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * A no-op before onCreate, because inputEdit is still null then.
     */
    public void setMessage(String message) {
        if (inputEdit != null) {
            inputEdit.setText(message);
        }
    }

    /**
     * The argument is a string resource id, so a plain number such as 5 is looked up as a resource
     * and throws if none exists.
     */
    public void setMessage(int messageId) {
        if (inputEdit != null) {
            inputEdit.setText(messageId);
        }
    }
}

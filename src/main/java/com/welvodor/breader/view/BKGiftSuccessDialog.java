/*
 * Shows a dialog telling the user a gift was received, with the passed name in red between two
 * gray fixed phrases. The constructor stores the name and then calls show(), so creating the
 * object displays it, and the first show runs onCreate. onCreate inflates the layout, builds the
 * styled text and stretches the window to full width. The exit button dismisses the dialog inside
 * the monitoring hooks, and the class-level onClick only runs those hooks.
 */
package com.welvodor.breader.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@Instrumented
@NBSInstrumented
public class BKGiftSuccessDialog extends CustomDialog implements View.OnClickListener {

    private TextView signSuccessText;
    /**
     * Must be assigned before show() in the constructor, because show() leads to onCreate, which
     * reads it while building the text.
     */
    private String bookName;

    public BKGiftSuccessDialog(Activity activity, String bookName) {
        super(activity);
        this.bookName = bookName;
        show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before initViews, since findViewById looks the views up inside
        // it.
        setContentView(R.layout.bk_dialog_gift_success_layout);
        initViews();
        setCanceledOnTouchOutside(true);
        super.onCreate(savedInstanceState);

        // The window is widened after the content is set: full width, with the height following
        // the content.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    private void initViews() {
        signSuccessText = findViewById(R.id.sign_success_tv);
        findViewById(R.id.exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The monitoring enter and exit calls bracket dismiss, so the click is recorded
                // around the close.
                CrashTrail.getInstance().onClickEventEnter(v, BKGiftSuccessDialog.class);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // A null bookName is formatted as the text "null" and shown as such.
        String name = String.format("%s", bookName);
        String startString = "恭喜您获得";
        String endString = "书券!\n书券已下发至您的账户!";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(startString
                +name+endString);
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(Color.parseColor("#444444"));
        ForegroundColorSpan nameSpan = new ForegroundColorSpan(Color.parseColor("#f74849"));
        ForegroundColorSpan endSpan = new ForegroundColorSpan(Color.parseColor("#444444"));
        // The opening phrase is 5 characters long, so for the name "10" the gray span covers 0 to
        // 5, the red span 5 to 7, and the second gray span runs 7 to 22 over the 15-character
        // ending.
        spannableString.setSpan(textColorSpan, 0, startString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The name's span is exclusive at both ends, so text inserted at its edges does not turn
        // red, while the gray spans on either side widen to take it.
        spannableString.setSpan(nameSpan, startString.length(),
                startString.length()+name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(endSpan, startString.length()+name.length(),
                startString.length()+name.length()+endString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        signSuccessText.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        // Only the monitoring hooks run here, with no action between enter and exit.
        CrashTrail.getInstance().onClickEventEnter(v, BKGiftSuccessDialog.class);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}

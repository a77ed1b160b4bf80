/*
 * Shows a full-screen, dimmed dialog asking whether to leave a chapter purchase, with close,
 * go-to-bookstore and buy buttons. The constructor stores the listener and then shows the dialog,
 * which runs onCreate to wire all three buttons to one click listener. Every button dismisses
 * first. Close and bookstore then notify the listener, while buy only closes the dialog.
 */
package com.welvodor.breader.commonlib.view.buyView;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 购买章节，退出弹窗
 */

public class BuyChapterQuitConfirmDialog extends CustomDialog {

    /**
     * May be null; each callback is guarded before use.
     */
    private BuyChapterListener listener;

    public BuyChapterQuitConfirmDialog(Context context, BuyChapterListener listener) {
        super(context);
        this.listener = listener;
        show();
    }

    @Override
    public void show() {
        super.show();
        // Reapplied on every show: full screen, centred, decor padding cleared, black50
        // background.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setBackgroundDrawableResource(R.color.black50);
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.buy_chapter_quit_confirm_dialog);

        findViewById(R.id.iv_close).setOnClickListener(clickListener);
        findViewById(R.id.tv_jump_bookstore).setOnClickListener(clickListener);
        findViewById(R.id.tv_buy_chapter).setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, BuyChapterQuitConfirmDialog.class);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int viewId = v.getId();

            if (viewId == R.id.iv_close) {
                dismiss();
                if (listener != null) {
                    listener.closeBuyChapterView();
                }
            } else if (viewId == R.id.tv_jump_bookstore) {//去书城
                dismiss();
                if (listener != null) {
                    listener.jumpBookstore();
                }
            } else if (viewId == R.id.tv_buy_chapter) {//购买章节
                // No listener method is called here, so choosing to buy just closes the dialog.
                dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void dismiss() {
        // Exceptions from the base dismiss are dropped, so the listener calls that follow a
        // dismiss in onClick still run.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    public interface BuyChapterListener {
        void jumpBookstore();

        void closeBuyChapterView();
    }
}

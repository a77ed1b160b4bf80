/*
 * Shows a full-screen confirmation dialog for leaving a lucky-prize flow: the left button means
 * quit and the right button means continue. The constructor shows the dialog at once, so
 * setCallback can only be called while the dialog is already up. Each button dismisses the dialog
 * first and then notifies the listener, if one is set; only quit also logs a close-click event.
 * The two description lines take their text from the reward title list when it has at least two
 * entries.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.melrevia.common.CommonApp;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class LuckyPrizeQuitConfirmDialog extends CustomDialog {

    /**
     * Stays null until setCallback is called; taps before that only dismiss the dialog.
     */
    private QuitListener listener;

    public LuckyPrizeQuitConfirmDialog(Context context) {
        super(context);
        show();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setBackgroundDrawableResource(R.color.black50);
        getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.lucky_prize_quit_confirm_dialog_layout);

        findViewById(R.id.lucky_prize_quit_confirm_btn_left).setOnClickListener(clickListener);
        findViewById(R.id.lucky_prize_quit_confirm_btn_right).setOnClickListener(clickListener);

        // A null list or one with fewer than two entries leaves the layout's default texts; only
        // the first two entries are ever used.
        List<AdConfigModel.TitleInfo> titleList = AdConfigManager.getRewardTitleList();
        if (titleList != null && titleList.size() >= 2) {
            ((TextView) findViewById(R.id.lucky_prize_quit_confirm_desc1)).setText(titleList.get(0).title);
            ((TextView) findViewById(R.id.lucky_prize_quit_confirm_desc2)).setText(titleList.get(1).title);
        }

        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.PopuAnimationDown);
    }

    /**
     * The field initializer runs after super(context) returns but before the constructor's show
     * triggers onCreate, so the listener is non-null when it is attached.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, LuckyPrizeQuitConfirmDialog.class);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int id = v.getId();
            if (id == R.id.lucky_prize_quit_confirm_btn_left) {
                try {
                    // A failing dismiss is ignored, so the listener is still notified.
                    dismiss();
                } catch (Exception e) {
                }
                if (listener != null)
                    listener.onQuit();
                // Only the quit path logs the close-click event; continue logs nothing.
                EventStatistics.onEvent(CommonApp.globalContext, "AD_CLOSE_CLICK", "position", "lucky_prize_quit_confirm");
            }
            if (id == R.id.lucky_prize_quit_confirm_btn_right) {
                try {
                    dismiss();
                } catch (Exception e) {
                }
                if (listener != null) {
                    listener.onContinue();
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * The dialog is already showing by the time this can be called, so it must be set before the
     * user taps a button.
     */
    public void setCallback(QuitListener listener) {
        this.listener = listener;
    }

    /**
     * The left button calls onQuit and the right button calls onContinue, each after the dialog
     * has been dismissed.
     */
    public interface QuitListener {
        void onQuit();

        void onContinue();
    }

}

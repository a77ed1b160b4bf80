/*
 * Shows a full-screen, dimmed dialog that offers a reward video in place of leaving. Constructing
 * it shows it at once, and that first show() runs onCreate, which fills the layout with a partly
 * coloured title and, when app config is loaded, two subtitles. The left button hands off to a
 * RewardVideoCallback attached afterwards with setCallback, and the right button closes the
 * dialog. Each button logs an AD_CLOSE_CLICK event with its own position value.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.melrevia.common.CommonApp;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.welvodor.breader.commonlib.external.AppConfigManager;
import com.welvodor.breader.commonlib.model.AppConfigInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.HashMap;

public class LuckyPrizeQuitConfirmDialog2 extends CustomDialog {

    /**
     * Null until setCallback is called. Because the constructor has already shown the dialog, a
     * left-button tap before then only logs the event.
     */
    private RewardVideoCallback callback;

    public LuckyPrizeQuitConfirmDialog2(Context context) {
        super(context);
        // Field initializers such as clickListener run once super returns, so the listener exists
        // when this show() triggers onCreate.
        show();
    }

    @Override
    public void show() {
        super.show();
        // Reapplied on every show: the window is centred and stretched to fill the screen, its
        // decor padding is cleared so the layout reaches the edges, and its background is the
        // black50 colour.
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
        setContentView(R.layout.lucky_prize_quit_confirm_dialog2_layout);
        findViewById(R.id.lucky_prize_quit_confirm_btn_left).setOnClickListener(clickListener);
        findViewById(R.id.lucky_prize_quit_confirm_btn_right).setOnClickListener(clickListener);

        // When no config is loaded, both subtitle views keep whatever text the layout gives them.
        AppConfigInfo configInfo = AppConfigManager.getInstance().getAppConfigInfo();
        if (configInfo != null) {
            ((TextView) findViewById(R.id.lucky_prize_quit_confirm_desc1)).setText(configInfo.luckPrizeOverBackTimesSubtitle1);
            ((TextView) findViewById(R.id.lucky_prize_quit_confirm_desc2)).setText(configInfo.luckPrizeOverBackTimesSubtitle2);
        }
        String desc = "长时间阅读伤眼，休息一下吧\n 还可以【去广告+领现金】哦~";
        SpannableString ss = new SpannableString(desc);
        // Indices count chars: the newline is 13, the space 14 and the opening bracket 18, so the
        // range 18 to 27 colours the bracketed part through its closing bracket at 26. Editing
        // desc means recounting these, and a string shorter than 27 chars makes setSpan throw.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")), 18, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.lucky_prize_quit_confirm_title)).setText(ss);
        super.onCreate(savedInstanceState);
        // The window animation is set only once the base onCreate has run.
        getWindow().setWindowAnimations(R.style.PopuAnimationDown);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, LuckyPrizeQuitConfirmDialog2.class);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int viewId = v.getId();
            // The left button does not dismiss the dialog; it only asks the callback, if any, to
            // play the video, and logs the tap.
            if (viewId == R.id.lucky_prize_quit_confirm_btn_left) {
                if (callback != null) {
                    callback.playRewardVideo();
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("position", "lucky_prize_reward_video");
                EventStatistics.onEvent(CommonApp.globalContext, "AD_CLOSE_CLICK", hashMap);
            }

            if (viewId == R.id.lucky_prize_quit_confirm_btn_right) {
                // Any exception from dismiss is dropped, so the close event below is still logged.
                try {
                    dismiss();
                } catch (Exception e) {
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("position", "lucky_prize_reward_video_close");
                EventStatistics.onEvent(CommonApp.globalContext, "AD_CLOSE_CLICK", hashMap);
            }
            // Runs after whichever branch was taken, pairing with the two enter hooks above.
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public void setCallback(RewardVideoCallback callback) {
        this.callback = callback;
    }

    public interface RewardVideoCallback {
        void playRewardVideo();
    }
}

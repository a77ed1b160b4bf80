/*
 * Shows a bottom-anchored dialog that offers a reward video in exchange for a period without ads,
 * and passes a successful video load back to the caller. onCreate inflates the layout, wires both
 * buttons to the shared click listener and sizes the window. Tapping the play button starts
 * loading through RewardVideoManager in the top activity of ActivityStack, then dismisses the
 * dialog. The caller's VideoRewardCallback is kept in a field and is invoked only from the load
 * callback's isSuccess. LogInfoHelper receives report code "1" when the dialog is created and "2"
 * when play is tapped.
 */
package com.welvodor.breader.commonlib.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrevia.common.utils.CommonUtils;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.adhelper.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.rewardvideo.RewardVideoManager;
import com.welvodor.breader.commonlib.external.ActivityStack;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BookViewRewardVideoDialog extends CustomDialog {

    /**
     * One listener serves both buttons by switching on the view id; any other id only passes
     * through the instrumentation enter/exit and click-tracking calls.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            int i = view.getId();
            if (i == R.id.video_close) {
                dismiss();
            } else if (i == R.id.video_display) {
                // Loading starts before dismiss, and the success callback reads mCallback from
                // this dialog object, so it can still fire after the dialog has closed.
                playVideo();
                dismiss();
                CommonUtils.showToast("视频加载中...");
                LogInfoHelper.getInstance().reportBookVideoLog("2");
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    private VideoRewardCallback mCallback;

    public BookViewRewardVideoDialog(Context context, VideoRewardCallback callback) {
        super(context);
        mCallback = callback;
    }

    private void initView() {
        findViewById(R.id.video_close).setOnClickListener(mOnClickListener);
        findViewById(R.id.video_display).setOnClickListener(mOnClickListener);
        TextView content = findViewById(R.id.video_title);
        content.setText("看视频免" + AdConfigManager.getInstance().getNoAdTime() + "分钟广告");
    }

    private void playVideo() {
        // Use the activity on top of the stack to host the reward video
        Activity activity = null;
        // The empty check guards peek, so when no activity is stacked the activity stays null and
        // null is what loadVideo receives.
        if (!ActivityStack.getStack().empty()) {
            activity = ActivityStack.getStack().peek();
        }
        RewardVideoManager.getInstance().loadVideo(522, 43, true, activity, new RewardVideoManager.LoadCallback() {
            @Override
            public void isSuccess() {
                // A null callback is allowed, and a successful load then has no effect here.
                if (mCallback != null) {
                    mCallback.videoReward();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.book_view_reward_video_layout);
        initView();
        setCanceledOnTouchOutside(true);
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogBottomInAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // If dipToPixel returns 510 and the screen height is 1920, the dialog is 510 px tall; with
        // a screen height of 400 it falls back to 400 - 300 = 100 px.
        float height = (float) CommonUtils.dipToPixel(170f);
        // Fall back to a shorter dialog when the screen is too small
        if (CommonUtils.getScreenHeight() > height) {
            lp.height = (int) height;
        } else {
            lp.height = CommonUtils.getScreenHeight() - 300;
        }
        lp.dimAmount = 0.7f;
        dialogWindow.setAttributes(lp);
        LogInfoHelper.getInstance().reportBookVideoLog("1");
    }

    public interface VideoRewardCallback {
        void videoReward();
    }
}

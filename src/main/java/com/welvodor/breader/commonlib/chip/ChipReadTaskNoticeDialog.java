/*
 * Shows a top-anchored notice telling the reader how many more chapters to read for a chance at a
 * chip reward. The constructor stores the activity, chapter count and task id. While the host is
 * alive, it then calls setStatusBarVisibility with true, logs an exposure event carrying taskId,
 * and shows the dialog. onCreate inflates the layout, fills the text, wires both buttons and
 * places the window at the top at full width. Each button logs its own click event and dismisses
 * the dialog. Every dismissal calls setStatusBarVisibility with false.
 */
package com.welvodor.breader.commonlib.chip;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.StatusBarUtils;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.config.ChipConfigManager;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 碎片阅读任务启动弹框
 */
@NBSInstrumented
public class ChipReadTaskNoticeDialog extends CustomDialog implements View.OnClickListener {
    private View nightMask;
    private TextView descText;
    private TextView goText;
    private TextView closeText;

    private Activity hostActivity;
    private int chapterCount;
    private int taskId;

    public ChipReadTaskNoticeDialog(Activity activity, int chapterCount, int taskId) {
        super(activity);
        this.hostActivity = activity;
        this.chapterCount = chapterCount;
        this.taskId = taskId;
        // Only while the host is alive do the status bar call, the exposure event and show happen;
        // otherwise nothing runs and the dismiss listener is never set.
        if (!activity.isFinishing() && !hostActivity.isDestroyed()){
            StatusBarUtils.setStatusBarVisibility(hostActivity, true);
            EventStatistics.onEvent(CommonApp.globalContext, "CHIP_READ_TASK_START_EXPOSURE", "taskId", taskId + "");
            show();
        }
    }

    private void initData(){
        // For example, a chapterCount of 3 gives "再读3章有机会获得", then the tip from ChipConfigManager,
        // then "碎片".
        descText.setText("再读" + chapterCount + "章有机会获得" + ChipConfigManager.getInstance().getReadRewardChipTip() + "碎片");
    }

    private void initView(){
        nightMask = findViewById(R.id.view_night);
        descText = findViewById(R.id.tv_desc);
        goText = findViewById(R.id.tv_go);
        closeText = findViewById(R.id.tv_close);

        // The night overlay is shown only when night mode is on and is hidden otherwise.
        if (com.welvodor.breader.commonlib.theme.NightModeUtils.isNight()){
            nightMask.setVisibility(View.VISIBLE);
        }else{
            nightMask.setVisibility(View.GONE);
        }

        initData();
        setListener();
    }

    private void setListener(){
        goText.setOnClickListener(this);
        closeText.setOnClickListener(this);
        // The dismiss listener runs on every dismissal: either button, an outside touch (enabled
        // in onCreate) or back, so the earlier status bar call is always reversed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                StatusBarUtils.setStatusBarVisibility(hostActivity, false);
            }
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Go dismisses before logging and Close logs before dismissing; both events carry taskId
        // as a string, and any other view id gets only the click tracking.
        if (id == R.id.tv_go){
            dismiss();
            EventStatistics.onEvent(CommonApp.globalContext, "CHIP_READ_TASK_START_CONTINUE_CLICK", "taskId", taskId + "");
        }else if (id == R.id.tv_close){
            EventStatistics.onEvent(CommonApp.globalContext, "CHIP_READ_TASK_START_KNOW_CLICK", "taskId", taskId + "");
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chip_read_task_notice);
        // initView needs the content view to be set first; the window attributes below are applied
        // after inflation.
        initView();
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogTopInAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Top gravity, full width, content height and a 0.6 dim, combined with the DialogTopInAnim
        // window animation set above.
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.6f;
        window.setAttributes(lp);
    }
}

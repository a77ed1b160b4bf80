/*
 * Shows a dialog for a received chip prize, with its image, an optional mask and a coloured
 * description, and closes it after a five-second countdown. The constructor shows the dialog at
 * once when the host Activity is alive; this makes Dialog run onCreate, which inflates the layout
 * and has initView fill it from prizeInfo. initView also starts countdownTask, which reposts
 * itself every second on a main-thread handler until the count reaches zero and then dismisses the
 * dialog. onStart darkens the backdrop each time the dialog starts.
 */
package com.welvodor.breader.commonlib.chip;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrevia.common.CommonApp;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.helper.ChipHelper;
import com.welvodor.breader.commonlib.model.FragmentPrizeInfo;
import com.welvodor.breader.commonlib.view.widget.SpanTextView;

import java.io.File;

/**
 *  获取碎片时的弹窗
 */
public class ChipGetDialog extends CustomDialog {
    private FragmentPrizeInfo prizeInfo;

    private TextView countdownText;// 倒计时
    /**
     * Starts at 5 and drops by one per tick, so the dialog closes about five seconds after
     * initView runs.
     */
    private int secondsLeft = 5;

    private Activity hostActivity;

    /**
     * Bound to the main looper so ticks can update views; removeCallbacksAndMessages(null) drops
     * every pending tick.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Trace: the first tick turns 5 into 4, shows the text for 4 and reposts; the fifth
            // tick reaches 0, shows the text for 0, dismisses and returns without reposting.
            secondsLeft--;
            if (secondsLeft >= 0 && countdownText != null) {
                countdownText.setText(secondsLeft + "秒后消失");
            }
            if (secondsLeft == 0){
                // When the host is finishing or destroyed, the dialog is left as it is and only
                // the pending ticks are cleared.
                if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()){
                    uiHandler.removeCallbacksAndMessages(null);
                    return;
                }
                if (isShowing()){
                    dismiss();
                }
                uiHandler.removeCallbacksAndMessages(null);
                return;
            }
            uiHandler.postDelayed(countdownTask, 1000);
        }
    };

    public ChipGetDialog(Activity context, FragmentPrizeInfo prizeInfo) {
        super(context);
        this.prizeInfo = prizeInfo;
        hostActivity = context;
        // If the host is already finishing or destroyed, show is skipped, so onCreate never runs
        // and no countdown starts.
        if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed()){
            show();
        }
    }

    private void initView(){
        ImageView big_icon = findViewById(R.id.chip_get_img);
        SpanTextView big_desc = findViewById(R.id.chip_get_desc);
        ImageView big_icon_mask = findViewById(R.id.chip_get_img_mask);
        countdownText = findViewById(R.id.chip_get_count_down);

        String bigUrl = prizeInfo.getBigImgUrl();

        int rewardGroup = prizeInfo.getRewardGroup();
        int id = prizeInfo.getId();
        // The cached image path is looked up by prize id.
        String bigImgPath = ChipHelper.getInstance().getCachedRewardImgPath(id);
        // Both fallbacks, an empty cached path or a path whose file is missing, ask ChipHelper to
        // cache the reward images and load the image from the URL instead; only an existing file
        // is loaded from disk.
        if (TextUtils.isEmpty(bigImgPath)){
            ChipHelper.getInstance().cacheChipRewardImg();
            //如果未缓存大图，则显示url图片
            Glide.with(hostActivity).load(bigUrl).diskCacheStrategy(DiskCacheStrategy.DATA).into(big_icon);
        }else{
            File file = new File(bigImgPath);
            if (!file.exists()){
                ChipHelper.getInstance().cacheChipRewardImg();
                //如果未缓存大图，则显示url图片
                Glide.with(hostActivity).load(bigUrl).diskCacheStrategy(DiskCacheStrategy.DATA).into(big_icon);
            }else {
                Glide.with(hostActivity).load(file).into(big_icon);
            }
        }
        countdownText.setText(secondsLeft + "秒后消失");
        // Pending ticks are cleared before posting, so a second initView call cannot start a
        // second countdown chain.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.postDelayed(countdownTask, 1000);

        //大图遮罩
        int maskResId = prizeInfo.getChipMask();
        // A mask resource id of 0 means no mask, so the mask view is hidden.
        if (maskResId != 0) {
            big_icon_mask.setImageResource(maskResId);
        } else {
            big_icon_mask.setVisibility(View.GONE);
        }

        // The Z-chip case requires both exchange == 1 and a Z group; it hides the mask even if one
        // was set above and inserts no chip icon. Both branches colour the prefix and suffix white
        // and the title #FFD459.
        if (prizeInfo.getExchange() == 1 && ChipHelper.getInstance().isZChipGroup(rewardGroup)){
            // 使用的碎片是z碎片
            big_icon_mask.setVisibility(View.GONE);
            big_desc.setText(CommonApp.globalContext.getString(R.string.chip_z_get_presuffix) + prizeInfo.getTitle() + CommonApp.globalContext.getString(R.string.chip_z_get_endsuffix));
            big_desc.setSpanTextColor(CommonApp.globalContext.getString(R.string.chip_z_get_presuffix), Color.WHITE);
            big_desc.setSpanTextColor(prizeInfo.getTitle(), Color.parseColor("#FFD459"));
            big_desc.setSpanTextColor(CommonApp.globalContext.getString(R.string.chip_z_get_endsuffix), Color.WHITE);
        }else{
            //配置文字信息
            big_desc.setText(CommonApp.globalContext.getString(R.string.chip_get_presuffix) + prizeInfo.getTitle() + CommonApp.globalContext.getString(R.string.chip_get_endsuffix));
            big_desc.setSpanTextColor(CommonApp.globalContext.getString(R.string.chip_get_presuffix), Color.WHITE);
            big_desc.setSpanTextColor(prizeInfo.getTitle(), Color.parseColor("#FFD459"));
            // Only the regular branch calls setImage, with the ic_chip icon tied to the prize
            // title.
            big_desc.setImage(R.mipmap.ic_chip, prizeInfo.getTitle(), 3);
            big_desc.setSpanTextColor(CommonApp.globalContext.getString(R.string.chip_get_endsuffix), Color.WHITE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up its views by id.
        setContentView(R.layout.chip_get_dialog_layout);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Applied in onStart, so the 0.9 dim is set again each time the dialog starts.
        lp.dimAmount = 0.9f;
        window.setAttributes(lp);
    }

}

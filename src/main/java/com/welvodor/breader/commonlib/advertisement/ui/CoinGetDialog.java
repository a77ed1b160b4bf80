/*
 * Shows a small, centered, undimmed dialog with a coin animation and a reward title, and closes it
 * three seconds after it is created. Both constructors call show, so building the object displays
 * it, and the first show triggers onCreate. Without prizeText, the title uses the configured
 * chapter prize coin quantity and the second description stays visible. With a non-empty
 * prizeText, the title uses that text, the second line is hidden and the first description is
 * replaced.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.AppConfigManager;

/**
 * Dialog shown when coins are obtained; it dismisses itself after three seconds.
 */
public class CoinGetDialog extends CustomDialog {

    private TextView descText;
    private String prizeText;
    private TextView descText2;

    public CoinGetDialog(Context context) {
        super(context);
        show();
    }

    /**
     * prizeText is assigned before show, because the first show runs onCreate, which reads it.
     */
    public CoinGetDialog(Context context, String prizeText) {
        super(context);
        this.prizeText = prizeText;
        show();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setDimAmount(0.0f);
        getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.coin_get_dialog_layout);

        // This configured value is used unless prizeText is non-empty.
        String coinNum = AppConfigManager.getInstance().getChapterPrizeCoinQuantity();
        ImageView gifImg = findViewById(R.id.iv_chapter_end_obtain_coin);
        descText = findViewById(R.id.tv_chapter_end_obtain_coin_desc);
        descText2 = findViewById(R.id.tv_chapter_end_obtain_coin_desc_02);
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.gif_coin_obtain_success)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(gifImg);

        TextView titleText = findViewById(R.id.tv_chapter_end_obtain_coin_title);
        // An empty string is treated the same as null.
        if (!TextUtils.isEmpty(prizeText)) {
            coinNum = prizeText;
            descText2.setVisibility(View.INVISIBLE);
            descText.setText("观看视频奖励");
        } else {
            descText2.setVisibility(View.VISIBLE);
        }
        titleText.setText(getContext().getString(R.string.book_view_coin_get_guide1, coinNum));

        setCanceledOnTouchOutside(false);
        // The Handler posts to the looper of the thread that creates the dialog. The timer runs
        // even if the user has already closed the dialog, and any exception from dismiss is caught
        // and printed.
        new Handler().postDelayed(new Runnable() { //三秒后自动取消弹窗
            @Override
            public void run() {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
        super.onCreate(savedInstanceState);

        getWindow().setWindowAnimations(R.style.PopuAnimationDown);
    }

}

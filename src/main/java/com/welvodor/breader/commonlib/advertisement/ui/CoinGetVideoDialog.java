/*
 * Shows the same three-second, undimmed coin dialog for a video reward. Both constructors show it
 * only while the activity is present, not destroyed and not finishing. The first description is
 * always set to a fixed video-reward line. The title is formatted with prizeText only when
 * prizeText is non-null; otherwise the layout's own title stays.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;

/**
 * Dialog shown when a video reward is obtained; it dismisses itself after three seconds.
 */
public class CoinGetVideoDialog extends CustomDialog {

    private TextView descText;
    private String prizeText;
    private TextView descText2;

    public CoinGetVideoDialog(Activity activity) {
        super(activity);
        // When the activity is gone, the constructor returns without calling show. The caller then
        // gets a dialog object that is never displayed and never created.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        show();
    }

    public CoinGetVideoDialog(Activity activity, String prizeText) {
        super(activity);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // prizeText is stored only after the activity check and before show, so onCreate sees it.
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
        ImageView gifImg = (ImageView) findViewById(R.id.iv_chapter_end_obtain_coin);
        descText = (TextView) findViewById(R.id.tv_chapter_end_obtain_coin_desc);
        descText2 = (TextView) findViewById(R.id.tv_chapter_end_obtain_coin_desc_02);
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.gif_coin_obtain_success)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(gifImg);

        TextView titleText = (TextView) findViewById(R.id.tv_chapter_end_obtain_coin_title);

        descText.setText("成功领取视频奖励");
        // Unlike CoinGetDialog, an empty string still fills the title here; only null leaves the
        // layout's default text.
        if (prizeText != null) {
            titleText.setText(getContext().getString(R.string.book_view_coin_get_guide1, prizeText));
        }

        setCanceledOnTouchOutside(false);
        // Dismisses itself three seconds after onCreate, whether or not the user is still looking
        // at it. Any exception from dismiss is caught.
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

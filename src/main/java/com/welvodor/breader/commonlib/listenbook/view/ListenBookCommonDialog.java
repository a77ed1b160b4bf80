package com.welvodor.breader.commonlib.listenbook.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import com.welvodor.breader.commonlib.R;

/**
 * Offers the ways to go on listening once the free time is used up: watch a video, look at ads,
 * or get VIP. It shows itself; each choice closes it first.
 */
public class ListenBookCommonDialog extends Dialog {

    public interface DialogClickListener {
        void onPlayVideo();

        void onLookAd();

        void onGetVip();
    }

    public ListenBookCommonDialog(Activity activity, DialogClickListener listener) {
        this(activity, null, listener);
    }

    /** An empty noticeText keeps the default notice. */
    public ListenBookCommonDialog(Activity activity, String noticeText, DialogClickListener listener) {
        super(activity);
        setContentView(R.layout.listen_book_common_dialog);
        if (!TextUtils.isEmpty(noticeText)) {
            ((TextView) findViewById(R.id.listen_notice)).setText(noticeText);
        }
        findViewById(R.id.listen_play_video).setOnClickListener(v -> {
            dismiss();
            listener.onPlayVideo();
        });
        findViewById(R.id.listen_look_ad).setOnClickListener(v -> {
            dismiss();
            listener.onLookAd();
        });
        findViewById(R.id.listen_get_vip).setOnClickListener(v -> {
            dismiss();
            listener.onGetVip();
        });
        show();
    }
}

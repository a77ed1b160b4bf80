package com.welvodor.breader.commonlib.listenbook.view;

import android.app.Activity;
import android.app.Dialog;

import com.welvodor.breader.commonlib.R;

/**
 * Tells a monthly VIP that the membership ends soon and offers to renew it. It shows itself.
 */
public class ListenBookVipNoticeDialog extends Dialog {

    public interface GetVipListener {
        void onGetVip();
    }

    public ListenBookVipNoticeDialog(Activity activity, GetVipListener listener) {
        super(activity);
        setContentView(R.layout.listen_book_vip_notice_dialog);
        findViewById(R.id.listen_vip_renew).setOnClickListener(v -> {
            dismiss();
            listener.onGetVip();
        });
        show();
    }
}

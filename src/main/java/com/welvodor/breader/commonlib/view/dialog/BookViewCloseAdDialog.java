package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.welvodor.breader.commonlib.router.RouterHelper;

/**
 * The VIP offer (no ads, every drama episode free), shown at once: "open VIP" takes the user to
 * the VIP purchase screen, which tells the opening screen of a purchase. Closing it in any way
 * tells the callback, with the source it was opened from.
 */
public class BookViewCloseAdDialog extends CustomDialog {
    /** The request code of the VIP purchase screen opened from here. */
    public static final int REQUEST_VIP = 1001;

    private final Activity activity;
    private final String source;

    public BookViewCloseAdDialog(Activity activity, ChargeInfoMonthlyModel chargeInfo, String source, Callback callback) {
        super(activity);
        this.activity = activity;
        this.source = source;
        setOnDismissListener(dialog -> callback.dialogDismiss(source));
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.book_view_close_ad_dialog);
        super.afterCreate(savedInstanceState);
        findViewById(R.id.tv_open_vip).setOnClickListener(v -> {
            RouterHelper.startVipActivity(activity, source, REQUEST_VIP);
            dismiss();
        });
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }

    public interface Callback {
        /** The user bought VIP. */
        void paySuccess();

        void dialogDismiss(String path);
    }
}

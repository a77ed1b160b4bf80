/*
 * A dialog that reports a failed drama payment and lets the user retry or close. It shows the
 * drama's name in its title when one was set. Either button first dismisses the dialog, then calls
 * the matching callback method.
 */
package com.welvodor.breader.bookstore.video.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.bookstore.R;

/**
 * Tells that a drama recharge was not paid: paying again asks the callback to recharge again,
 * closing tells it the recharge is given up.
 */
public class RechargeFailDialog extends CustomDialog {
    private final RechargeFailCallback callback;
    private String dramaName;

    public RechargeFailDialog(Activity activity, RechargeFailCallback callback) {
        super(activity);
        this.callback = callback;
    }

    /**
     * Must be called before the dialog is first shown, since onCreate reads the name only once.
     */
    public void setDramaName(String dramaName) {
        this.dramaName = dramaName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.video_recharge_fail_dialog);
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        super.afterCreate(savedInstanceState);
        if (dramaName != null) {
            ((TextView) findViewById(R.id.tv_fail_title)).setText(getContext().getString(R.string.video_recharge_fail_drama, dramaName));
        }
        findViewById(R.id.tv_fail_retry).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback never finds this
            // dialog still showing.
            dismiss();
            callback.recharge();
        });
        findViewById(R.id.tv_fail_close).setOnClickListener(v -> {
            dismiss();
            callback.rechargeDialogDismiss();
        });
    }

    public interface RechargeFailCallback {
        void recharge();

        void rechargeDialogDismiss();
    }
}

// Stand-in for the app's WeChat Pay billing (the helper hands an order to the WeChat app and hears
// the payment's result from it; neither can be had): no payment goes through, so the callback
// hears payFailed() on the main thread, as when the user left the payment unpaid.
package com.welvodor.breader.commonlib.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.welvodor.breader.commonlib.model.VideoWxRechargeModel;

import java.lang.ref.WeakReference;

public final class BKPayHelper {
    private BKPayHelper() {
    }

    /** Pays a drama recharge order through WeChat Pay. */
    public static void wechatVideoPayRequest(Activity activity, VideoWxRechargeModel order, BKPayResultCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(callback::payFailed);
    }

    /** Hears how a payment ended; holds its owner (e.g. the pay dialog) weakly. */
    public abstract static class BKPayResultCallback<T> {
        protected final WeakReference<T> owner;

        public BKPayResultCallback(T owner) {
            this.owner = new WeakReference<>(owner);
        }

        /** The payment did not go through (left unpaid, cancelled or refused). */
        public abstract void payFailed();

        /** The payment went through; the WeChat order id. */
        public abstract void paySuccess(String wxOrderId);

        /** WeChat could not be opened for the payment. */
        public abstract void launchFailed();
    }
}

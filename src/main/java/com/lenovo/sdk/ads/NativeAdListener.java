/*
 * Receives native ad load results and forwards them to the owning NativeAdRequest. It then removes
 * pending 101 messages from the owner's handler and clears that handler, so nothing queued under
 * 101 runs after a result.
 */
package com.lenovo.sdk.ads;

import android.os.Handler;

import com.domob.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.domob.sdk.platform.interfaces.nativead.DMNativeAd;

import java.util.ArrayList;
import java.util.List;

// 原生广告加载回调
public class NativeAdListener implements DMLoadNativeAdListener {
    public final NativeAdRequest owner;
    public NativeAdListener(NativeAdRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(int code, String msg) {
        // Unlike onSuccess, a failure is forwarded whatever the owner's state is.
        AdLog.info("#48 native no ad---> code-> " + code + " msg-> " + msg);
        owner.notifyFailure(new AdError(code, msg));
        Handler handler = owner.handler;
        if (null != handler) {
            handler.removeMessages(101);
            owner.handler = null;
        }
    }

    @Override
    public void onSuccess(DMNativeAd dmNativeAd) {
        // When the owner's state is 2, a success is dropped entirely, including the handler
        // cleanup below.
        if (owner.state == 2) return;
        if (null != dmNativeAd) {
            AdLog.info("#48 native loaded--->");
            List<AdItem> list = new ArrayList<>();
            // The one loaded ad becomes a single-element list holding a NativeAdItem.
            list.add(new NativeAdItem(dmNativeAd));
            owner.notifySuccess(list);
        } else {
            owner.notifyFailure(new AdError(50004, "广告返回为空！"));
        }
        Handler handler = owner.handler;
        if (null != handler) {
            handler.removeMessages(101);
            owner.handler = null;
        }
    }
}

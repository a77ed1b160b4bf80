/*
 * Runs on the main handler with the raw ad list from NativeExpressLoadListener. It repeats the
 * null or empty check and reports failure with -1 in that case. Otherwise it casts the first
 * element to TTNativeExpressAd and wraps it in NativeExpressAdImpl.
 */
package com.welvodor.breader.csjad;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class NativeExpressSuccessRunnable implements Runnable{
    final NativeExpressLoadListener outer;
    /**
     * A raw List, so the element is cast in run.
     */
    final List list;

    NativeExpressSuccessRunnable(NativeExpressLoadListener outer, List list) {
        this.outer = outer;
        this.list = list;
    }


    @Override
    public void run() {
        if (list == null || list.size() == 0) {
            outer.listener.onFetchFail(-1, "填充失败");
            return;
        }
        TTNativeExpressAd ad = (TTNativeExpressAd) list.get(0);
        outer.listener.onFetchSuccess(new NativeExpressAdImpl(ad, outer.item));

    }
}

/*
 * Reports the first ad of a native express load as a NativeExpressAdImpl, or a failure with -1
 * when the list is null or empty. Off the main thread, the whole list is posted to outer.mHandler.
 * The same emptiness check then runs in NativeExpressSuccessRunnable, so the check happens once,
 * on the thread that delivers the result.
 */
package com.welvodor.breader.csjad;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welvodor.breader.commonlib.ad.callback.NativeExpressAdCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

import java.util.List;

class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    final BKAdImpl outer;
    final NativeExpressAdCallback listener;
    final AdConfigModel.AdPosItem item;

    NativeExpressLoadListener(BKAdImpl outer, NativeExpressAdCallback listener, AdConfigModel.AdPosItem item) {
        this.outer = outer;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onError(int i, String s) {
        if (listener != null) {
            if (outer.mainThread()) {
                listener.onFetchFail(i, s);
            } else {
                outer.mHandler.post(new NativeExpressFailRunnable(this, i, s));
            }
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
        if (listener != null) {
            if (outer.mainThread()) {
                if (adList == null || adList.size() == 0) {
                    listener.onFetchFail(-1, "填充失败");
                    return;
                }
                // Only the first ad is used; fetchNativeExpressAd requests one.
                TTNativeExpressAd ad = adList.get(0);
                listener.onFetchSuccess(new NativeExpressAdImpl(ad, item));
            } else {
                outer.mHandler.post(new NativeExpressSuccessRunnable(this, adList));
            }
        }
    }
}

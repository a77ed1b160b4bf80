package com.welvodor.breader.commonlib.ad.callback;

/**
 * {@link com.welvodor.breader.commonlib.advertisement.callback.NativeExpressAdCallback} under the older adapters' name.
 */
public interface NativeExpressAdCallback extends com.welvodor.breader.commonlib.advertisement.callback.NativeExpressAdCallback {
}

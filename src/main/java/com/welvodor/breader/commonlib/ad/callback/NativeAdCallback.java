package com.welvodor.breader.commonlib.ad.callback;

/**
 * {@link com.welvodor.breader.commonlib.advertisement.callback.NativeAdCallback} under the older adapters' name.
 */
public interface NativeAdCallback extends com.welvodor.breader.commonlib.advertisement.callback.NativeAdCallback {
}

package com.welvodor.breader.commonlib.advertisement.callback;

/**
 * {@link NativeExpressCallback} under the name the adapters use.
 */
public interface NativeExpressAdCallback extends NativeExpressCallback {
}

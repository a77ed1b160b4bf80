package com.welvodor.breader.commonlib.adcore.listener;

import com.welvodor.breader.commonlib.advertisement.callback.NativeExpressAdCallback;

/**
 * {@link NativeExpressAdCallback} under the adcore name.
 */
public interface NativeExpressAdListener extends NativeExpressAdCallback {
}

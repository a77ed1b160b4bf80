package com.welvodor.breader.commonlib.ad.callback;

/**
 * {@link com.welvodor.breader.commonlib.advertisement.callback.NativeTemplateAdCallback} under the older adapters' name.
 */
public interface NativeTemplateAdCallback extends com.welvodor.breader.commonlib.advertisement.callback.NativeTemplateAdCallback {
}

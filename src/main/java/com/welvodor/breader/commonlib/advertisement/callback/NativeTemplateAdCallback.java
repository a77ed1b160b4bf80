package com.welvodor.breader.commonlib.advertisement.callback;

/**
 * {@link NativeTemplateCallback} under the name the adapters use.
 */
public interface NativeTemplateAdCallback extends NativeTemplateCallback {
}

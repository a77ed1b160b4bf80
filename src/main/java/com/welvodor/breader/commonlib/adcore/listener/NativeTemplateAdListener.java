package com.welvodor.breader.commonlib.adcore.listener;

import com.welvodor.breader.commonlib.advertisement.callback.NativeTemplateAdCallback;

/**
 * {@link NativeTemplateAdCallback} under the adcore name.
 */
public interface NativeTemplateAdListener extends NativeTemplateAdCallback {
}

package com.welvodor.breader.commonlib.a.c0;

import com.welvodor.breader.commonlib.advertisement.callback.NativeTemplateAdCallback;

/**
 * {@link NativeTemplateAdCallback} under its obfuscated name.
 */
public interface i extends NativeTemplateAdCallback {
}

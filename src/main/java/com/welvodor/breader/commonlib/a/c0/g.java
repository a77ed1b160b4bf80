package com.welvodor.breader.commonlib.a.c0;

import com.welvodor.breader.commonlib.advertisement.callback.NativeAdCallback;

/**
 * {@link NativeAdCallback} under its obfuscated name.
 */
public interface g extends NativeAdCallback {
}

package com.welvodor.breader.commonlib.a.c0;

import com.welvodor.breader.commonlib.advertisement.callback.VideoAdCallback;

/**
 * {@link VideoAdCallback} under its obfuscated name.
 */
public interface m extends VideoAdCallback {
}

package com.welvodor.breader.commonlib.a.c0;

import com.welvodor.breader.commonlib.advertisement.callback.NativeExpressAdCallback;

/**
 * {@link NativeExpressAdCallback} under its obfuscated name.
 */
public interface e_2 extends NativeExpressAdCallback {
}

package com.welvodor.breader.commonlib.a.c0;

import com.welvodor.breader.commonlib.advertisement.callback.BannerAdCallback;

/**
 * {@link BannerAdCallback} under its obfuscated name.
 */
public interface c_2 extends BannerAdCallback {
}

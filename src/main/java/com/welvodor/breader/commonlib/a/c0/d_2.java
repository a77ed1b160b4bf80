package com.welvodor.breader.commonlib.a.c0;

import com.welvodor.breader.commonlib.advertisement.callback.DrawFeedAdCallback;

/**
 * {@link DrawFeedAdCallback} under its obfuscated name.
 */
public interface d_2 extends DrawFeedAdCallback {
}

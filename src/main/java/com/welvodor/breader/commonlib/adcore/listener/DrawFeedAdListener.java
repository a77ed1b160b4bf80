package com.welvodor.breader.commonlib.adcore.listener;

import com.welvodor.breader.commonlib.advertisement.callback.DrawFeedAdCallback;

/**
 * {@link DrawFeedAdCallback} under the adcore name.
 */
public interface DrawFeedAdListener extends DrawFeedAdCallback {
}

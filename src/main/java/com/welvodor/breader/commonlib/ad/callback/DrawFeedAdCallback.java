package com.welvodor.breader.commonlib.ad.callback;

/**
 * {@link com.welvodor.breader.commonlib.advertisement.callback.DrawFeedAdCallback} under the older adapters' name.
 */
public interface DrawFeedAdCallback extends com.welvodor.breader.commonlib.advertisement.callback.DrawFeedAdCallback {
}

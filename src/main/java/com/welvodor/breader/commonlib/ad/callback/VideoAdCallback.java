package com.welvodor.breader.commonlib.ad.callback;

/**
 * {@link com.welvodor.breader.commonlib.advertisement.callback.VideoAdCallback} under the older adapters' name.
 */
public interface VideoAdCallback extends com.welvodor.breader.commonlib.advertisement.callback.VideoAdCallback {
}

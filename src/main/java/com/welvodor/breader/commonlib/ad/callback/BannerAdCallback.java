package com.welvodor.breader.commonlib.ad.callback;

/**
 * {@link com.welvodor.breader.commonlib.advertisement.callback.BannerAdCallback} under the older adapters' name.
 */
public interface BannerAdCallback extends com.welvodor.breader.commonlib.advertisement.callback.BannerAdCallback {
}

package com.welvodor.breader.commonlib.adcore.listener;

import com.welvodor.breader.commonlib.advertisement.callback.BannerAdCallback;

/**
 * {@link BannerAdCallback} under the adcore name.
 */
public interface BannerAdListener extends BannerAdCallback {
}

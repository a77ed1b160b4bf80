package com.welvodor.breader.commonlib.adcore.listener;

import com.welvodor.breader.commonlib.advertisement.callback.VideoAdCallback;

/**
 * {@link VideoAdCallback} under the adcore name.
 */
public interface RewardVideoAdListener extends VideoAdCallback {
}

package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * {@link VideoAdCallback} under the name of the reward-video form; a failure may come with only
 * the position item.
 */
public interface RewardVideoAdCallback extends VideoAdCallback {
    default void onFailed(AdInfoBean.AdPosItem adPosItem) {
        onFailed(0, null, adPosItem);
    }
}

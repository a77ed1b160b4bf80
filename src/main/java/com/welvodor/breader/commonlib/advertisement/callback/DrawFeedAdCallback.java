package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * {@link AdCallback} for draw-feed ads, whose failure comes without the position item.
 */
public interface DrawFeedAdCallback extends AdCallback {
    void onFetchFail(int code, String msg);

    @Override
    default void onFetchFail(int code, String msg, AdInfoBean.AdPosItem adPosItem) {
        onFetchFail(code, msg);
    }
}

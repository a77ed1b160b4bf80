package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * Receives a fetched express (template) ad or why none came.
 */
public interface NativeExpressCallback extends AdListener {
    default void onFetchSuccess(CachedNativeAd ad) {
    }

    default void onFetchFail(int code, String msg) {
    }
}

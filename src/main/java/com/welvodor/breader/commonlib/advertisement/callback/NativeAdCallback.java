package com.welvodor.breader.commonlib.advertisement.callback;

/**
 * {@link AdCallback} under the name of the native-ad form; a failure may come without details.
 */
public interface NativeAdCallback extends AdCallback {
    default void onFetchFail() {
        onFetchFail(0, null, null);
    }
}

package com.welvodor.breader.commonlib.advertisement.callback;

/**
 * {@link AdCallback} under the name the newer adapters use.
 */
public interface AdFetchCallback extends AdCallback {
}

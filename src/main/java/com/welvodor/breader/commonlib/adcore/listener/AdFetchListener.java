package com.welvodor.breader.commonlib.adcore.listener;

import com.welvodor.breader.commonlib.advertisement.callback.AdCallback;

/**
 * {@link AdCallback} under the adcore name.
 */
public interface AdFetchListener extends AdCallback {
}

package com.welvodor.breader.commonlib.adcore.listener;

import com.welvodor.breader.commonlib.advertisement.callback.AdEventCallback;

/**
 * {@link AdEventCallback} under the adcore name.
 */
public interface AdEventListener extends AdEventCallback {
}

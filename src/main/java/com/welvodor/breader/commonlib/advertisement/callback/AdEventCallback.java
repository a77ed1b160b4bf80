package com.welvodor.breader.commonlib.advertisement.callback;

/**
 * {@link AdInteractionCallback} under the name the adapters use.
 */
public interface AdEventCallback extends AdInteractionCallback {
}

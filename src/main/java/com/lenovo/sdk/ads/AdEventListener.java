package com.lenovo.sdk.ads;

/**
 * Hears an ad's events. onAdEvent and onEvent are one channel under two names; each listener
 * takes what it needs.
 */
public interface AdEventListener {
    default void onAdEvent(AdEvent event) {
        onEvent(event);
    }

    default void onEvent(AdEvent2 event) {
    }

    default void onLoadResult(LoadResult result) {
    }

    default void onEventSink(AdEventListener listener) {
    }

    default void onEvent(AdEventListener listener) {
    }
}

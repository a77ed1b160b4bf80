package com.welvodor.breader.commonlib.advertisement.callback;

/**
 * Follows an ad that the platform renders into a container: shown, clicked, closed, or failed.
 */
public interface NativeTemplateCallback extends AdListener {
    default void onAdShow() {
    }

    default void onAdClick() {
    }

    default void onAdClose() {
    }

    default void onAdFailed() {
    }
}

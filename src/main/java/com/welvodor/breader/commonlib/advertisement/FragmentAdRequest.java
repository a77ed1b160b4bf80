package com.welvodor.breader.commonlib.advertisement;

/**
 * What the host of an ad network's content fragment hears from it: the page paused, and its
 * videos started, paused and resumed.
 */
public interface FragmentAdRequest {
    default void onPagePause() {
    }

    default void onVideoPlay() {
    }

    default void onVideoPlayPaused() {
    }

    default void onVideoPlayResume() {
    }
}

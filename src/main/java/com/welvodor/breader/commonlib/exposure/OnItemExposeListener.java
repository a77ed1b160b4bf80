package com.welvodor.breader.commonlib.exposure;

/**
 * Told when a list row comes into view.
 */
public interface OnItemExposeListener {
    /** isScrolled: a scroll brought it into view, not the list's layout. */
    void onItemViewVisible(boolean isScrolled, int position);
}

/*
 * Posted to the main handler when a draw feed load off the main thread returns no ads; it reports
 * onFetchFail(-1, ...) there.
 */
package com.welvodor.breader.csjad;

class DrawFeedEmptyRunnable implements Runnable {
    final DrawFeedLoadListener outer;

    DrawFeedEmptyRunnable(DrawFeedLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.listener.onFetchFail(-1, "adList == null");
    }
}

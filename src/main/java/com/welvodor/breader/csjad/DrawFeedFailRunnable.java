/*
 * Carries an SDK error code and message from a draw feed onError on a background thread to the
 * main handler. run passes them unchanged to onFetchFail.
 */
package com.welvodor.breader.csjad;

class DrawFeedFailRunnable implements Runnable {
    final DrawFeedLoadListener outer;
    final int code;
    final String message;

    DrawFeedFailRunnable(DrawFeedLoadListener outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        outer.listener.onFetchFail(code, message);
    }
}

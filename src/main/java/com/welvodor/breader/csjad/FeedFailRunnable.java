/*
 * Delivers a feed load error code and message on the main handler. It adds the AdPosItem from
 * FeedLoadListener so the callback knows which position failed.
 */
package com.welvodor.breader.csjad;

class FeedFailRunnable implements Runnable{
    final FeedLoadListener outer;
    final int code;
    final String message;

    FeedFailRunnable(FeedLoadListener outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }


    @Override
    public void run() {
        outer.listener.onFetchFail(code, message, outer.item);
    }
}

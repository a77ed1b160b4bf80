/*
 * Main-thread carrier for a native express load error. run passes the SDK code and message
 * unchanged to onFetchFail of the NativeExpressLoadListener's callback.
 */
package com.welvodor.breader.csjad;

class NativeExpressFailRunnable implements Runnable{

    final NativeExpressLoadListener outer;
    final int code;
    final String message;

    NativeExpressFailRunnable(NativeExpressLoadListener outer, int code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }


    @Override
    public void run() {
        outer.listener.onFetchFail(code, message);
    }
}

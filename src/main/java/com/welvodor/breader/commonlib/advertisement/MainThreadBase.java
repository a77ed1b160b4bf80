/*
 * Runs work on Android's main thread: it runs the work inline when the caller is already there,
 * and otherwise posts it to a handler bound to the main looper.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadBase {

    /** 判断当前是否是主线程 */
    public boolean mainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程运行方法
     * @param runnable
     */
    public void runOnMainThread(Runnable runnable) {
        if (mainThread()) {
            runnable.run();
        } else {
            // Posting is asynchronous, so a caller off the main thread returns before the runnable
            // executes.
            mHandler.post(runnable);
        }
    }
}

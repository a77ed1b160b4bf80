package com.melrevia.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the UI thread for code that runs on the app's thread pools.
 */
public final class ThreadPoolUtils {
    private static final ThreadPoolUtils INSTANCE = new ThreadPoolUtils();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadPoolUtils() {
    }

    public static ThreadPoolUtils getInstance() {
        return INSTANCE;
    }

    /** Posts the task to the UI thread. */
    public void runOnUIThreadByThreadPool(Runnable task) {
        mainHandler.post(task);
    }
}

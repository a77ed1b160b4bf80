package com.melrevia.common.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's thread pools.
 */
public final class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    /** Real-time ad fetches; each task may wait for its ad networks, so none waits for another. */
    private final ExecutorService adRealTimeFetchExecutor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ad-real-time-fetch");
        thread.setDaemon(true);
        return thread;
    });

    /** The ad networks' loads that run one after another. */
    private final ExecutorService singleAdExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "single-ad");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public Executor getAdRealTimeFetchExecuter() {
        return adRealTimeFetchExecutor;
    }

    public Executor getSingleAdExecutor() {
        return singleAdExecutor;
    }

    /** Runs the task on a pool thread. */
    public void runOnThreadPool(Runnable task) {
        adRealTimeFetchExecutor.execute(task);
    }
}

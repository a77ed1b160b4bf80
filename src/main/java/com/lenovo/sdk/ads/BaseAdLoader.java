/*
 * Gives loaders one way to report. notifySuccess and notifyFailure wrap the outcome in a
 * LoadResult of type 101 or 102 and post it to the main thread. The listener is checked when the
 * post runs, so a destroy() before then drops a result that was already posted.
 */
package com.lenovo.sdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * The base of a loader: its result reaches the listener on the main thread, unless the loader
 * was destroyed.
 */
public abstract class BaseAdLoader implements AdLoader {
    public final Context context;
    public final AdRequest request;
    public AdEventListener listener;
    /**
     * Bound to the main looper, so results reach the listener on the UI thread whichever thread
     * the loader finished on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public BaseAdLoader(Context context, AdRequest request, AdEventListener listener) {
        this.context = context;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void load() {
    }

    @Override
    public void destroy() {
        listener = null;
    }

    public void notifySuccess(List<AdItem> ads) {
        deliver(new LoadResult(101, ads, null));
    }

    public void notifyFailure(AdError error) {
        deliver(new LoadResult(102, null, error));
    }

    private void deliver(LoadResult result) {
        main.post(() -> {
            if (listener != null) {
                listener.onLoadResult(result);
            }
        });
    }
}

/*
 * Default banner adapter for subclasses to override: every hook here does nothing, and getECPM
 * reports 0. It keeps the activity, container and request given at construction, the two
 * listeners, and the refresh interval.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The base of a banner shown in a container of the host's screen; its events go to listener.
 */
public abstract class BaseBannerAdapter {
    public Activity activity;
    public ViewGroup container;
    public AdRequest request;
    public AdRequest adRequest;
    public AdEventListener listener;
    public AdEventListener downloadConfirmListener;
    /**
     * Set only through setInterval; it stays 0 until then.
     */
    public int interval;

    public BaseBannerAdapter(Activity activity, ViewGroup container, AdRequest request) {
        this.activity = activity;
        this.container = container;
        // request and adRequest point at the same object, so code may read either name.
        this.request = this.adRequest = request;
    }

    public void startLoad() {
    }

    public void destroy() {
    }

    /**
     * Stays 0 unless a subclass reports its ad's price.
     */
    public int getECPM() {
        return 0;
    }

    public void setDownloadConfirmListener(AdEventListener listener) {
        downloadConfirmListener = listener;
    }

    /** Seconds between banner refreshes. */
    public void setInterval(int second) {
        interval = second;
    }

    public void onBiddingEvent(AdBiddingEvent event) {
    }

    public void onBiddingSuccess(int price, int adSource) {
    }

    public void onBiddingFailed(int price, int adSource, String msg) {
    }
}

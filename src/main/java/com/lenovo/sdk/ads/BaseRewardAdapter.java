package com.lenovo.sdk.ads;

import android.app.Activity;

/**
 * The base of a reward video; its events go to listener, download confirmations to
 * downloadListener. While isShown is set, showAD shows nothing.
 */
public abstract class BaseRewardAdapter {
    public Activity activity;
    public AdRequest request;
    public AdEventListener listener;
    public AdEventListener downloadListener;
    public boolean isShown;

    public BaseRewardAdapter(Activity activity, AdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public void loadAD() {
    }

    public void showAD() {
    }

    public void destroy() {
        listener = null;
    }

    public void release() {
    }

    public int getECPM() {
        return 0;
    }

    public void onBiddingEvent(AdBiddingEvent event) {
    }
}

/*
 * Default interstitial adapter for subclasses to override. Load, show, close, destroy and the
 * bidding hooks do nothing, and getECPM returns 0.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;

/**
 * The base of an interstitial shown over the host's screen; its events go to adListener.
 */
public abstract class BaseInterstitialAdapter {
    public Activity activity;
    public AdRequest adRequest;
    /**
     * Not set by this class; it stays null until a subclass or caller assigns it.
     */
    public AdEventListener adListener;

    public BaseInterstitialAdapter(Activity activity, AdRequest adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    public void loadAD() {
    }

    public void showAD() {
    }

    public void showAD(Activity activity) {
    }

    public void close() {
    }

    public void destroy() {
    }

    public int getECPM() {
        return 0;
    }

    public void onBiddingSuccess(int price, int adSource) {
    }

    public void onBiddingFailed(int price, int adSource, String msg) {
    }
}

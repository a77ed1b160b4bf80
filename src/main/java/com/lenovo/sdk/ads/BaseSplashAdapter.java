package com.lenovo.sdk.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The base of a splash ad shown in a container of the host's screen. request/adRequest,
 * container/adContainer and listener/adListener are one value each under two names. preload()
 * loads and keeps the ad (loadAd), pause() loads and shows it (fetchAndShowAd), and resume()
 * shows a kept ad once (showAd). After destroy() no events go out.
 */
public abstract class BaseSplashAdapter implements SplashAd {
    public Activity activity;
    public AdRequest request;
    public AdRequest adRequest;
    public ViewGroup container;
    public ViewGroup adContainer;
    public View skip;
    public AdEventListener listener;
    public AdEventListener adListener;
    public boolean preloadMode;
    private boolean shown;

    public BaseSplashAdapter(Activity activity, AdRequest request, ViewGroup container, View skip,
                             boolean preloadMode, AdEventListener listener) {
        this.activity = activity;
        this.request = this.adRequest = request;
        this.container = this.adContainer = container;
        this.skip = skip;
        this.preloadMode = preloadMode;
        this.listener = this.adListener = listener;
    }

    public void init() {
    }

    public void loadAd() {
    }

    public void showAd() {
    }

    public void fetchAndShowAd() {
    }

    @Override
    public void preload() {
        loadAd();
    }

    @Override
    public void pause() {
        shown = true;
        fetchAndShowAd();
    }

    @Override
    public void resume() {
        if (preloadMode && !shown) {
            shown = true;
            showAd();
        }
    }

    public void release() {
    }

    @Override
    public void destroy() {
        listener = adListener = null;
    }

    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    public void setBidECPM(int ecpm) {
    }

    @Override
    public void onBiddingEvent(AdBiddingEvent event) {
    }

    public void onBiddingSuccess(int price, int adSource) {
    }

    public void onBiddingFailed(int price, int reason, String winner) {
    }

    @Override
    public void setDownloadConfirmListener(AdEventListener listener) {
    }
}

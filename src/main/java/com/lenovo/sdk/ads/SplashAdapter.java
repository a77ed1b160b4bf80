/*
 * Splash adapter. The constructor builds one AdResponseHandler that reports to onLoadResult here.
 * Both preload and pause start a load and differ only in the preloadMode flag they set first.
 * onLoadResult builds a SplashAdView from the first ad in that mode and sends event 101; a null,
 * empty or failed result sends 102. ECPM, validity, bidding events and resume are forwarded to the
 * current view, while release empties the container and drops the listener.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SplashAdapter extends BaseSplashAdapter implements AdEventListener {

    /**
     * Created once in the constructor and reused by every preload or pause call.
     */
    public AdLoader loader;
    /**
     * Kept here instead of being passed to the base class. It is handed to each new SplashAdView
     * when a load succeeds.
     */
    public AdEventListener downloadListener;
    public SplashAd splashAd;

    public SplashAdapter(Activity activity, AdRequest request, ViewGroup container,
                         View skip, boolean autoClose, AdEventListener listener) {
        super(activity, request, container, skip, autoClose, listener);
        AdLog.info("#99 splash ----aid >>>" + this.request.aid + " pid >>>" + this.request.pid);
        loader = new AdResponseHandler(activity, request, this);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public int getECPM() {
        int price = 0;
        if (splashAd != null) {
            price = splashAd.getECPM();
        }
        return price;
    }

    @Override
    public boolean isValid() {
        // False until a load succeeds; after that the view decides.
        return splashAd != null && splashAd.isValid();
    }

    @Override
    public void setBidECPM(int ECPM) {
    }

    @Override
    public void onBiddingEvent(AdBiddingEvent bidEvent) {
        if (splashAd != null) {
            splashAd.onBiddingEvent(bidEvent);
        }
    }

    @Override
    public void onBiddingSuccess(int code, int adSource) {

    }

    @Override
    public void onBiddingFailed(int ecpm, int adSource, String msg) {

    }

    @Override
    public void onLoadResult(LoadResult event) {
        // A null result is handled like an empty one: event 102 with error 50004.
        if (event == null) {
            if (listener != null) {
                listener.onAdEvent(new AdEvent.Builder(102)
                        .setError(new AdError(50004, "\u65e0\u5e7f\u544a\u8fd4\u56de\uff01"))
                        .setRequest(request)
                        .build());
            }
            return;
        }

        int type = event.getType();
        switch (type) {
            case 101:
                if (event.getAds() == null || event.getAds().isEmpty()) {
                    AdLog.debug("#99 splash load fail ad data empty\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500>");
                    if (listener != null) {
                        listener.onAdEvent(new AdEvent.Builder(102)
                                .setError(new AdError(50004, "\u65e0\u5e7f\u544a\u8fd4\u56de\uff01"))
                                .setRequest(request)
                                .build());
                    }
                    return;
                }

                LoadedAd data = (LoadedAd) event.getAds().get(0);
                request.responseInfo = data.responseInfo;
                // The view from an earlier load is destroyed before it is replaced, so repeated
                // loads keep a single live view.
                if (splashAd != null) {
                    splashAd.destroy();
                }
                // preloadMode was set by preload or pause before the load began, so the view
                // follows the call that started it.
                splashAd = new SplashAdView(activity, request, container, data, preloadMode, listener);
                splashAd.setDownloadConfirmListener(downloadListener);
                // preload only keeps the ad; otherwise it is shown right away
                if (preloadMode) {
                    splashAd.preload();
                } else {
                    splashAd.pause();
                }

                AdLog.debug("#99 splash load success\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500>");
                if (listener != null) {
                    listener.onAdEvent(new AdEvent.Builder(101)
                            .setRequest(request)
                            .build());
                }
                break;
            case 102:
                AdLog.debug("#99 splash load fail\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500>");
                if (listener != null) {
                    listener.onAdEvent(new AdEvent.Builder(102)
                            .setError(event.getError())
                            .setRequest(request).build());
                }
                break;
        }
    }



    @Override
    public void onEvent(AdEventListener listener) {

    }

    @Override
    public void preload() {
        super.preload();
        // The flag is set before load, so onLoadResult sees the right mode even if the result
        // comes back during the load call.
        preloadMode = true;
        if (loader != null) {
            loader.load();
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Clearing the flag picks the non-preload branch in onLoadResult for this load.
        preloadMode = false;
        if (loader != null) {
            loader.load();
        }
    }

    @Override
    public void resume() {
        super.resume();
        // With no loaded view, resume reaches only the base class.
        if (splashAd != null) {
            splashAd.resume();
        }
    }

    @Override
    public void release() {
        super.release();
        // Views are removed before the fields are nulled. After this, onLoadResult sends no events
        // because listener is null.
        container.removeAllViews();
        container = null;
        listener = null;
    }

    @Override
    public void setDownloadConfirmListener(AdEventListener listener) {
        downloadListener = listener;
    }
}

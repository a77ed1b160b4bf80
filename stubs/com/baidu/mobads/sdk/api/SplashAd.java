// Stand-in for the Baidu Mobads SDK: a splash ad. load() answers on the main thread with an ad for
// the ad place (or fails for an empty id); show() puts a plain view with the place id and a skip
// countdown into the container. Tapping the view is a click, tapping skip or the end of the
// countdown dismisses it.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mobads.AdPanel;

import standin.Bid;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean ended;
    private SplashAdDownloadDialogListener dialogListener;

    public interface SplashAdDownloadDialogListener {
        void adDownloadWindowClose();

        void adDownloadWindowShow();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyLpShow();

        void onADPrivacyLpClose();
    }

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setDownloadDialogListener(SplashAdDownloadDialogListener listener) {
        dialogListener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onAdFailed("empty ad place id");
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        AdPanel view = new AdPanel(container.getContext(), "百度开屏广告 " + adPlaceId);
        view.setOnClickListener(v -> {
            if (!ended) listener.onAdClick();
        });
        view.button.setOnClickListener(v -> dismiss());
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdPresent();
        view.countDown(AdPanel.SPLASH_SECONDS, "跳过 ", () -> ended, this::dismiss);
    }

    private void dismiss() {
        if (ended) return;
        ended = true;
        handler.removeCallbacksAndMessages(null);
        listener.onAdDismissed();
    }

    public void biddingSuccess(String price) {
        Bid.heard(adPlaceId, "win", price);
    }

    public void biddingFail(String reason) {
        Bid.heard(adPlaceId, "loss", reason);
    }

    public void destroy() {
        ended = true;
        handler.removeCallbacksAndMessages(null);
    }
}

// Stand-in for the Tencent GDT ad SDK: a splash ad. fetchAdOnly() answers on the main thread with an
// ad for the slot (valid for 30 minutes), or no ad for an empty slot id; showAd() puts a plain view
// with the slot id and a skip countdown into the container and ticks every second. Tapping the
// view is a click, which opens the portrait landing screen (PortraitADActivity); tapping skip, or the end of the countdown, dismisses it.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.AdPanel;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import standin.Bid;
import standin.LandingPage;

public class SplashAD {
    /** Milliseconds the splash stays up. */
    static final long COUNTDOWN = 5000;

    private final String posId;
    private final SplashADListener listener;
    private boolean ended;
    private ViewGroup showIn;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    /** The older SDKs' forms, which also name the app id (and the app's own skip view). */
    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this(activity, posId, listener, fetchDelay);
    }

    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this(activity, posId, listener, fetchDelay);
    }

    /** Fetches the ad and shows it in the container as soon as it has come. */
    public void fetchAndShowIn(ViewGroup container) {
        showIn = container;
        fetchAdOnly();
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void fetchAdOnly() {
        AdPanel.MAIN.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(4001, "empty posId"));
            } else {
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
                if (showIn != null) showAd(showIn);
            }
        });
    }

    public void showAd(ViewGroup container) {
        AdPanel panel = new AdPanel(container.getContext(), "广点通开屏广告 " + posId);
        panel.setOnClickListener(v -> {
            if (ended) return;
            listener.onADClicked();
            LandingPage.open(v.getContext(), PortraitADActivity.class, posId);
        });
        panel.button.setOnClickListener(v -> dismiss());
        container.addView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onADPresent();
        listener.onADExposure();
        tick(panel, COUNTDOWN);
    }

    private void tick(AdPanel panel, long left) {
        if (ended) return;
        if (left <= 0) {
            dismiss();
            return;
        }
        panel.button.setText("跳过 " + left / 1000);
        listener.onADTick(left);
        AdPanel.MAIN.postDelayed(() -> tick(panel, left - 1000), 1000);
    }

    private void dismiss() {
        if (ended) return;
        ended = true;
        listener.onADDismissed();
    }

    public int getECPM() {
        return Bid.ecpm(posId);
    }

    public void sendWinNotification(int price) {
        Bid.heard(posId, "win", price);
    }

    public void sendLossNotification(int price, int reason, String winner) {
        Bid.heard(posId, "loss", price, reason, winner);
    }
}

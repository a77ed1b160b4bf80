// Stand-in for the Baidu Mobads SDK: a splash ad. load() answers on the main thread with an ad for
// the ad place (or fails for an empty id); show() puts a plain view with the place id and a skip
// countdown into the container. Tapping the view is a click, tapping skip or the end of the
// countdown dismisses it.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashAd {
    /** Seconds the splash stays up. */
    static final int COUNTDOWN = 5;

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
        FrameLayout view = new FrameLayout(container.getContext());
        view.setBackgroundColor(0xFF2932E1);
        TextView text = new TextView(container.getContext());
        text.setText("百度开屏广告 " + adPlaceId);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        view.addView(text, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(container.getContext());
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x80000000);
        skip.setPadding(24, 12, 24, 12);
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> {
            if (!ended) listener.onAdClick();
        });
        skip.setOnClickListener(v -> dismiss());
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdPresent();
        tick(skip, COUNTDOWN);
    }

    private void tick(TextView skip, int left) {
        if (ended) return;
        if (left <= 0) {
            dismiss();
            return;
        }
        skip.setText("跳过 " + left);
        handler.postDelayed(() -> tick(skip, left - 1), 1000);
    }

    private void dismiss() {
        if (ended) return;
        ended = true;
        handler.removeCallbacksAndMessages(null);
        listener.onAdDismissed();
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
    }

    public void destroy() {
        ended = true;
        handler.removeCallbacksAndMessages(null);
    }
}

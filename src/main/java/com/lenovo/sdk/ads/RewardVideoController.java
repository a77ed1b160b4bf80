/*
 * Builds a full-screen, non-cancellable dialog around a VideoView and a hidden close label, then
 * reports playback steps to the listener as events carrying the request and the ad. render must
 * run before show, since show does nothing while the dialog is null. release stops the video and
 * drops the dialog, so a second release does nothing. The bidding, eCPM and download-confirm calls
 * pass straight to the loaded ad.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plays a loaded reward video full screen: render() prepares the player, show() plays it (103
 * present, 104 exposed). When it has played to the end the viewer is rewarded (107, 108 video
 * complete) and can close it (106); a tap on the video opens the ad (105); a video that cannot
 * play is a 102 failure.
 */
public class RewardVideoController {
    private final Activity activity;
    private final AdRequest request;
    private final LoadedAd ad;
    private final AdEventListener listener;
    private Dialog dialog;
    private VideoView video;

    public RewardVideoController(Activity activity, AdRequest request, LoadedAd ad, AdEventListener listener) {
        this.activity = activity;
        this.request = request;
        this.ad = ad;
        this.listener = listener;
    }

    public void setDownloadListener(AdEventListener listener) {
        ad.setDownloadConfirmListener(listener);
    }

    public int getEcpm() {
        return ad.getECPM();
    }

    public void onBiddingEvent(AdBiddingEvent event) {
        ad.onBiddingEvent(event);
    }

    public void render() {
        video = new VideoView(activity);
        video.setVideoURI(Uri.parse(ad.videoUrl));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(0xFFFFFFFF);
        // Hidden until the video completes; with the dialog not cancellable, the viewer can't
        // leave before 107 and 108 are sent.
        close.setVisibility(View.GONE);
        close.setOnClickListener(v -> {
            // Released before 106 is sent, so the listener sees the dialog already gone.
            release();
            send(106);
        });
        video.setOnClickListener(v -> {
            send(105);
            ad.handleClick(activity);
        });
        video.setOnCompletionListener(player -> {
            close.setVisibility(View.VISIBLE);
            send(107);
            send(108);
        });
        // Tears down the player and sends a 102 failure with code 20008 and the player's what
        // value. Returning true marks the error as handled, so no completion callback follows.
        video.setOnErrorListener((player, what, extra) -> {
            release();
            if (listener != null) {
                listener.onAdEvent(new AdEvent.Builder(102).setRequest(request).setError(20008, "视频播放错误: " + what).build());
            }
            return true;
        });
        FrameLayout page = new FrameLayout(activity);
        page.setBackgroundColor(0xFF000000);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the video fills the page and the label sits
        // in the top end corner.
        page.addView(video, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        page.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(page);
        dialog.setCancelable(false);
    }

    public void show() {
        if (dialog == null) {
            return;
        }
        dialog.show();
        video.start();
        // 103 follows the start of playback; 104 comes only after the ad's exposure is reported.
        send(103);
        ad.reportExposure(activity);
        send(104);
    }

    public void release() {
        if (dialog != null) {
            video.stopPlayback();
            dialog.dismiss();
            dialog = null;
        }
    }

    private void send(int type) {
        if (listener != null) {
            listener.onAdEvent(new AdEvent.Builder(type).setRequest(request).setAdItem(ad).build());
        }
    }
}

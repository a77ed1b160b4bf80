// Stand-in for the Kuaishou ad SDK: a loaded draw (full-screen feed video) ad. Its view shows a plain
// panel; once shown it reports the show and the video's start, and the end after 15 seconds; a tap
// on it is a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import standin.Bid;

public interface KsDrawAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayStart();
    }

    int getECPM();

    void setBidEcpm(int ecpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    void setAdInteractionListener(AdInteractionListener listener);

    View getDrawView(Context context);
}

class DrawData implements KsDrawAd {
    private final String posId;
    private AdInteractionListener listener;

    DrawData(String posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return Bid.ecpm(posId);
    }

    public void setBidEcpm(int ecpm) {
        Bid.heard(posId, "win", ecpm);
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        Bid.heard(posId, "loss", status, reason.winEcpm);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        Panel panel = new Panel(context, "快手视频广告 " + posId);
        panel.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        panel.post(() -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onVideoPlayStart();
            panel.countDown(Panel.VIDEO_SECONDS, "", () -> listener == null, () -> listener.onVideoPlayEnd());
        });
        return panel;
    }
}

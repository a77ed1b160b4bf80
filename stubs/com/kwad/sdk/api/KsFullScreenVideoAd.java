// Stand-in for the Kuaishou ad SDK: a loaded full-screen (interstitial) video. Shown, it lays a
// plain panel over the activity and starts playing, and reports the end after 15 seconds; its
// skip button closes it, and a tap on the panel is a click.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

import standin.Bid;

public interface KsFullScreenVideoAd {
    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    int getECPM();

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);
}

class FullScreenData implements KsFullScreenVideoAd {
    private final String posId;
    private FullScreenVideoAdInteractionListener listener;
    private boolean closed;

    FullScreenData(String posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return Bid.ecpm(posId);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        Panel panel = new Panel(activity, "快手插屏视频 " + posId);
        panel.setOnClickListener(v -> listener.onAdClicked());
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onVideoPlayStart();
        panel.countDown(Panel.VIDEO_SECONDS, "跳过 ", () -> closed, () -> listener.onVideoPlayEnd());
        panel.button.setOnClickListener(v -> {
            if (closed) return;
            closed = true;
            ((ViewGroup) panel.getParent()).removeView(panel);
            listener.onSkippedVideo();
            listener.onPageDismiss();
        });
    }
}

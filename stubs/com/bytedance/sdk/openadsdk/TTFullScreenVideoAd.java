// Stand-in for the Pangle ad SDK: a loaded full-screen (interstitial) video. Shown, it lays a plain
// panel over the activity and reports completion after 15 seconds; its skip button closes it, and
// a tap on the panel is a click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.ViewGroup;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;
    private boolean closed;

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    /** 3 a landing page (the stand-in's ads are no app downloads). */
    public int getInteractionType() {
        return 3;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        Panel panel = new Panel(activity, "穿山甲插屏视频 " + codeId);
        panel.setOnClickListener(v -> listener.onAdVideoBarClick());
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
        panel.countDown(Panel.VIDEO_SECONDS, "跳过 ", () -> closed, listener::onVideoComplete);
        panel.button.setOnClickListener(v -> {
            if (closed) return;
            closed = true;
            ((ViewGroup) panel.getParent()).removeView(panel);
            listener.onSkippedVideo();
            listener.onAdClose();
        });
    }
}

// Stand-in for the PDD ad SDK: a splash, preloaded (a failure for an empty slot id) and shown later
// in a container: a plain panel with a skip countdown that reports its show. A tap on it is a click;
// skip or the end of the countdown dismisses it.
package com.xunmeng.amiibo.splashAD;

import android.view.ViewGroup;

import com.xunmeng.amiibo.CloseType;
import com.xunmeng.amiibo.c;

import standin.StandInPanel;

public class d {
    private final com.xunmeng.amiibo.b request;
    private final b listener;
    private final int countdown;
    private boolean ended;

    public d(com.xunmeng.amiibo.b request, b listener, int countdownSeconds) {
        this.request = request;
        this.listener = listener;
        this.countdown = countdownSeconds;
    }

    public void preloadSplashAd(e preloadListener) {
        c.MAIN.post(() -> {
            if (request.slotId == null || request.slotId.isEmpty() || !c.inited()) {
                preloadListener.onADLoadFailure(new IllegalArgumentException("no splash for slot " + request.slotId));
            } else {
                preloadListener.onADCachedSuccessWaterFall();
            }
        });
    }

    public void showPreloadSplashAd(ViewGroup container) {
        StandInPanel panel = c.panel(container.getContext(), "拼多多开屏广告 " + request.slotId);
        panel.setOnClickListener(v -> {
            if (!ended) listener.onADClicked();
        });
        panel.button.setOnClickListener(v -> dismiss(CloseType.SKIP));
        container.addView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onADPresent();
        listener.onADExposure();
        panel.countDown(countdown, "跳过 ", () -> ended, () -> dismiss(CloseType.COUNTDOWN_END));
    }

    private void dismiss(CloseType type) {
        if (ended) return;
        ended = true;
        listener.onADDismissed(type);
    }
}

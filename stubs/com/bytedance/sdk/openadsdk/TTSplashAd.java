// Stand-in for the Pangle ad SDK: a loaded splash ad. Its view shows a plain panel with the code id
// and a skip countdown; once shown it reports the show. A tap on it is a click, its skip button
// skips it, and the end of the countdown is its time-over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.Map;

import standin.Bid;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Context context;
    private final String codeId;
    private AdInteractionListener listener;
    private boolean ended;

    TTSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.singletonMap("price", Bid.ecpm(codeId));
    }

    public void win(Double price) {
        Bid.heard(codeId, "win", price);
    }

    public void loss(Double price, String reason, String winner) {
        Bid.heard(codeId, "loss", price, reason, winner);
    }

    public void setPrice(Double price) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        Panel panel = new Panel(context, "穿山甲开屏广告 " + codeId);
        panel.setOnClickListener(v -> {
            if (!ended && listener != null) listener.onAdClicked(v, 3);
        });
        panel.button.setOnClickListener(v -> {
            if (ended) return;
            ended = true;
            if (listener != null) listener.onAdSkip();
        });
        panel.post(() -> {
            if (listener != null) listener.onAdShow(panel, 3);
            panel.countDown(Panel.SPLASH_SECONDS, "跳过 ", () -> ended, () -> {
                ended = true;
                if (listener != null) listener.onAdTimeOver();
            });
        });
        return panel;
    }
}

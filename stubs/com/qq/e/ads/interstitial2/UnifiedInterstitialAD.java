// Stand-in for the Tencent GDT ad SDK: an interstitial ad. loadAD() answers on the main thread
// (no ad for an empty slot id); show() lays a plain panel with the slot id over the activity and
// reports it opened and exposed. Tapping the panel is a click, its close button closes it.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.AdPanel;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadAD() {
        AdPanel.MAIN.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(4001, "empty posId"));
                return;
            }
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void show(Activity activity) {
        AdPanel panel = new AdPanel(activity, "广点通插屏广告 " + posId);
        panel.setOnClickListener(v -> listener.onADClicked());
        panel.closeButton(listener::onADClosed);
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onADOpened();
        listener.onADExposure();
    }
}

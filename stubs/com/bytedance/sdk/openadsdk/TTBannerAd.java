// Stand-in for the Pangle ad SDK: a loaded banner. Its view is a plain panel with the code id that
// reports its show once shown; a tap on it is a click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTBannerAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private final Context context;
    private final String codeId;
    private AdInteractionListener listener;

    TTBannerAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public View getBannerView() {
        Panel panel = new Panel(context, "穿山甲横幅广告 " + codeId);
        panel.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 3);
        });
        panel.post(() -> {
            if (listener != null) listener.onAdShow(panel, 3);
        });
        return panel;
    }

    public void setSlideIntervalTime(int millis) {
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}

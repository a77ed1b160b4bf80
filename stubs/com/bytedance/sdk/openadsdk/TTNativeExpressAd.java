// Stand-in for the Pangle ad SDK: a loaded interstitial express ad. Shown on an activity, it lays a
// plain panel over it and reports the show; a tap on the panel is a click, its close button closes
// it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdDismiss();
    }

    private final String codeId;
    private AdInteractionListener listener;

    TTNativeExpressAd(String codeId) {
        this.codeId = codeId;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionExpressAd(Activity activity) {
        Panel panel = new Panel(activity, "穿山甲插屏广告 " + codeId);
        panel.setOnClickListener(v -> listener.onAdClicked(v, 3));
        panel.closeButton(listener::onAdDismiss);
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow(panel, 3);
    }

    public void destroy() {
    }
}

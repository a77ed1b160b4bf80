// Stand-in for the Baidu Mobads SDK, older API: a banner. Once placed in a window it loads the ad
// place (an empty id fails) and shows a plain panel with the id, reporting its show; a tap on it is
// a click, its close button closes it.
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class AdView extends FrameLayout {
    private static String appSid;
    private final String adPlaceId;
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public static void setAppSid(Context context, String appSid) {
        AdView.appSid = appSid;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdPanel.MAIN.post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onAdFailed("empty ad place id");
                return;
            }
            AdPanel panel = new AdPanel(getContext(), "百度横幅广告 " + adPlaceId);
            panel.button.setText("关闭");
            panel.setOnClickListener(v -> listener.onAdClick(new JSONObject()));
            panel.button.setOnClickListener(v -> {
                ((ViewGroup) getParent()).removeView(this);
                listener.onAdClose(new JSONObject());
            });
            addView(panel, new LayoutParams(-1, 150));
            listener.onAdReady(this);
            listener.onAdShow(new JSONObject());
        });
    }
}

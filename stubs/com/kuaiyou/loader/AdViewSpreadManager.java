// Stand-in for the AdView ad SDK: a splash ("spread") of the app, requested as soon as its listener
// is set (a failure before init): a plain panel with a skip countdown in the container that
// reports its show; a tap on it is a click, its skip button or the end of the countdown closes it.
package com.kuaiyou.loader;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.kuaiyou.loader.loaderInterface.AdViewSpreadListener;

import standin.StandInPanel;

public class AdViewSpreadManager {
    private final Activity activity;
    private final String appId;
    private final ViewGroup container;
    private int background = Color.WHITE;
    private boolean ended;

    public AdViewSpreadManager(Activity activity, String appId, ViewGroup container) {
        this.activity = activity;
        this.appId = appId;
        this.container = container;
    }

    public void setSpreadNotifyType(int type) {
    }

    public void setBackgroundColor(int color) {
        background = color;
    }

    public void setOnAdViewListener(AdViewSpreadListener listener) {
        InitSDKManager.MAIN.post(() -> {
            if (appId == null || !appId.equals(InitSDKManager.getInstance().appId)) {
                listener.onAdFailedReceived("not inited");
                return;
            }
            listener.onAdReceived();
            StandInPanel panel = new StandInPanel(activity, "快友开屏广告 " + appId, background);
            panel.button.setText("跳过");
            panel.setOnClickListener(v -> {
                if (!ended) listener.onAdClicked();
            });
            panel.button.setOnClickListener(v -> {
                if (ended) return;
                ended = true;
                listener.onAdClosedByUser();
            });
            container.addView(panel, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdDisplayed();
            InitSDKManager.MAIN.postDelayed(() -> {
                if (ended) return;
                ended = true;
                listener.onAdClosed();
            }, StandInPanel.SPLASH_SECONDS * 1000);
        });
    }
}

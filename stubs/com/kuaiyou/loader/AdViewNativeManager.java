// Stand-in for the AdView ad SDK: requests native ads for a position. The answer comes on the main
// thread: one ad as a map of its fields ("title", "description", "imageUrl"), built from the
// request, or a failure for an empty position id (or before init). The app reports its shows and
// clicks to the manager.
package com.kuaiyou.loader;

import android.content.Context;
import android.view.View;

import com.kuaiyou.loader.loaderInterface.AdViewNativeListener;

import java.util.Collections;
import java.util.HashMap;

import standin.StandInPanel;

public class AdViewNativeManager {
    private final String appId;
    private final String posId;
    private final AdViewNativeListener listener;
    private int shows;
    private int clicks;

    public AdViewNativeManager(Context context, String appId, String posId, AdViewNativeListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void requestAd() {
        InitSDKManager.MAIN.post(() -> {
            if (posId == null || posId.isEmpty() || appId == null || !appId.equals(InitSDKManager.getInstance().appId)) {
                listener.onNativeAdReceiveFailed("no ad for position " + posId);
                return;
            }
            HashMap<String, String> ad = new HashMap<>();
            ad.put("title", "快友广告 " + posId);
            ad.put("description", "广告位 " + posId + " 的信息流广告");
            ad.put("imageUrl", StandInPanel.PLACEHOLDER_IMAGE);
            listener.onNativeAdReceived(Collections.singletonList(ad));
        });
    }

    public void reportImpression(View view) {
        shows++;
    }

    public void reportClick(View view) {
        clicks++;
    }
}

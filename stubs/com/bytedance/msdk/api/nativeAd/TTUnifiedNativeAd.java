// Stand-in for the GroMore mediation SDK: loads native ads of an ad unit; the answer comes on the
// main thread (a failure for an empty id or before the settings have loaded).
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;

import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd {
    private final String adUnitId;

    public TTUnifiedNativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdSlot slot, TTNativeAdLoadCallback callback) {
        TTMediationAdSdk.MAIN.post(() -> {
            AdError refused = TTMediationAdSdk.refuse(adUnitId);
            if (refused != null) {
                callback.onAdLoadedFial(refused);
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeAd(adUnitId));
            }
            callback.onAdLoaded(ads);
        });
    }
}

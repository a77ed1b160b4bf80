// Stand-in for the vivo ad SDK: a native ad load. loadAd() answers on the main thread with the
// number of ads asked for, built from the position id, or with no ad before the start-up or for an
// empty position id.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.VivoAdSdk;

import java.util.ArrayList;
import java.util.List;

import standin.StandInPanel;

public class VivoNativeAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StandInPanel.MAIN.post(() -> {
            if (!VivoAdSdk.isInited()) {
                listener.onNoAD(new AdError(-1, "not inited"));
            } else if (params.posId == null || params.posId.isEmpty()) {
                listener.onNoAD(new AdError(-2, "empty posId"));
            } else {
                List<NativeResponse> ads = new ArrayList<>();
                for (int i = 0; i < params.adCount; i++) {
                    ads.add(new NativeResponse(params.posId, listener));
                }
                listener.onADLoaded(ads);
            }
        });
    }
}

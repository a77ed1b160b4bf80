// Stand-in for the Tianmu ad SDK: loads a native ad for a slot. It answers on the main thread with
// one ad built from the request, or an error for an empty slot id (or before init).
package com.tianmu.ad;

import android.content.Context;

import com.tianmu.TianmuSDK;
import com.tianmu.ad.bean.NativeAdInfo;
import com.tianmu.ad.error.TianmuError;
import com.tianmu.ad.listener.NativeAdListener;

import java.util.Collections;

public class NativeAd {
    private final Context context;
    private NativeAdListener listener;

    public NativeAd(Context context) {
        this.context = context;
    }

    public void setMute(boolean mute) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String slotId) {
        TianmuSDK.MAIN.post(() -> {
            if (slotId == null || slotId.isEmpty() || !TianmuSDK.getInstance().isInited()) {
                listener.onAdFailed(new TianmuError(-2001, "no ad for slot " + slotId));
            } else {
                listener.onAdReceive(Collections.singletonList(new NativeAdInfo(slotId, listener)));
            }
        });
    }
}

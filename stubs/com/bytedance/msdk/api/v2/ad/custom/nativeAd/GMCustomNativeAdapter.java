// Stand-in for the GroMore mediation SDK, v2 API: a custom network's native adapter, which loads
// and tells the mediation its ads or its failure.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;
import java.util.Map;

public abstract class GMCustomNativeAdapter {
    public GMMediationAdSdk.CustomNativeListener mediation;

    public abstract void load(Context context, GMAdSlotNative slot, GMCustomServiceConfig config);

    public final void callLoadSuccess(List<? extends GMCustomBaseNativeAd> ads) {
        for (GMCustomBaseNativeAd ad : ads) {
            ad.mediation = mediation;
        }
        mediation.onLoaded(ads);
    }

    public final void callLoadFail(GMCustomAdError error) {
        mediation.onFailed(error);
    }

    /** 0: a waterfall network, no bidding. */
    public int getBiddingType() {
        return 0;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }
}

// Stand-in for the GroMore mediation SDK, v2 API: a custom network's splash adapter, which loads and tells the
// mediation its failure or its load (the mediation then shows it in the caller's container), its show and its dismiss.
package com.bytedance.msdk.api.v2.ad.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public abstract class GMCustomSplashAdapter {
    public GMMediationAdSdk.CustomSplashListener mediation;
    public ViewGroup container;

    public abstract void load(Context context, GMAdSlotSplash slot, GMCustomServiceConfig config);

    public abstract void showAd(ViewGroup container);

    public final void callLoadFail(GMCustomAdError error) {
        mediation.onFailed(error);
    }

    public final void callLoadSuccess() {
        mediation.onLoaded();
        showAd(container);
    }

    public final void callSplashAdShow() {
        mediation.onShow();
    }

    public final void callSplashAdDismiss() {
        mediation.onDismiss();
    }
}

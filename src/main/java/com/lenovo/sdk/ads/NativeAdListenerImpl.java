/*
 * Forwards the show and click callbacks of a DM native ad to the owning NativeAdItem's listener,
 * as AdEvents without a request attached.
 */
package com.lenovo.sdk.ads;

import com.domob.sdk.platform.interfaces.nativead.DMNativeAd;

public class NativeAdListenerImpl implements DMNativeAd.NativeAdListener {

    public final NativeAdItem owner;

    public NativeAdListenerImpl(NativeAdItem owner) {
        this.owner = owner;
    }

    public void onAdShow() {
        // On show, event 103 is sent first, then exposed is set and 104 follows; with no listener
        // set nothing happens, not even the exposed flag.
        if (owner.adListener != null) {
            // 曝光
            owner.adListener.onEvent(new AdEvent.Builder(103).build());
            if (owner.adListener != null) {
                AdLog.i("#48 native expose-->");
                owner.exposed = true;
                owner.adListener.onEvent(new AdEvent.Builder(104).build());
            }
        }
    }

    public void onAdClick() {
        AdLog.i("#48 native click-->");
        if (owner.adListener != null) {
            owner.adListener.onEvent(new AdEvent.Builder(105).build());
        }
    }
}

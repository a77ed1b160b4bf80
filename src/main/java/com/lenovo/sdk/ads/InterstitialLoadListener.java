/*
 * Load callback for InterstitialLoadTask that reaches the InterstitialAdView through owner.owner.
 * On success it stores the ad, sends event 101, makes the view the interaction listener and starts
 * rendering. On failure it only reports event 102 with the SDK's code and message.
 */
package com.lenovo.sdk.ads;

import com.domob.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd;

public class InterstitialLoadListener implements DMLoadTemplateAdListener {

    public final InterstitialLoadTask owner;

    public InterstitialLoadListener(InterstitialLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DMTemplateAd dmTemplateAd) {
        AdLog.i("#48 interstitial loaded---->");
        // Must be stored before the calls below, which read it back from the view.
        owner.owner.templateAd = dmTemplateAd;
        if (owner.owner.adListener != null) {
            owner.owner.adListener.onEvent(new AdEvent.Builder(101).setAdRequest(owner.owner.adRequest).build());
        }
        // The listener is attached before startRender so that render success or failure reaches
        // InterstitialAdView.
        owner.owner.templateAd.setTemplateAdListener(owner.owner);
        owner.owner.templateAd.startRender();
    }

    @Override
    public void onFailed(int i, String s) {
        AdLog.i("#48 interstitial error----> code->" + i + " msg->" + s);
        if (owner.owner.adListener != null) {
            owner.owner.adListener.onEvent(new AdEvent.Builder(102).setErrorInfo(i, s).setAdRequest(owner.owner.adRequest).build());
        }
    }
}

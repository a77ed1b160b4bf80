/*
 * Runnable posted to the UI thread by InterstitialAdView.loadAD. It destroys any previously loaded
 * template ad, then asks DMAdSdk for a new interaction template ad for the view's placement id.
 * InterstitialLoadListener receives the result.
 */
package com.lenovo.sdk.ads;

import com.domob.sdk.common.config.DMAdConfig;
import com.domob.sdk.platform.DMAdSdk;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class InterstitialLoadTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final InterstitialAdView owner;
    public InterstitialLoadTask(InterstitialAdView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Dropping the old ad first leaves templateAd null until the new load succeeds, so
        // meanwhile show only logs and getECPM returns 0.
        if (owner.templateAd != null) {
            owner.templateAd.destroy();
            owner.templateAd = null;
        }
        DMAdConfig adConfig = new DMAdConfig()
                .setCodeId(owner.adRequest.placementId);
        DMAdSdk.getInstance().loadInteractionAdTemplate(owner.activity, adConfig, new InterstitialLoadListener(this));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

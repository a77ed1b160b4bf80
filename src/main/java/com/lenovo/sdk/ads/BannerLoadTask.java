/*
 * Runnable that requests a banner template ad for its owning BannerAd, wrapped in the NBS
 * instrumentation hooks. It builds a DMAdConfig from the owner's placement id, with the dislike
 * dialog closed, and passes the owner as the load callback.
 */
package com.lenovo.sdk.ads;

import com.domob.sdk.common.config.DMAdConfig;
import com.domob.sdk.platform.DMAdSdk;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class BannerLoadTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final BannerAd owner;

    public BannerLoadTask(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The placement id becomes the SDK code id, and setCloseDislikeDialog(true) is passed on
        // every banner request.
        DMAdConfig config = new DMAdConfig()
                .setCodeId(owner.adRequest.placementId)
                .setCloseDislikeDialog(true);
        // The owner itself is the listener, so load results go straight back to BannerAd.
        DMAdSdk.getInstance().loadBannerAdTemplate(owner.activity, config, owner);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}

package com.lenovo.sdk.ads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Handles clicks on a SplashAdView area. It forwards to the owner's onHotAreaClick between the
 * instrumentation enter and exit hooks, then records the click for tracking.
 */
@NBSInstrumented
public class AdClickListener implements View.OnClickListener {
    public final SplashAdView owner;

    public AdClickListener(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        owner.onHotAreaClick(view);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

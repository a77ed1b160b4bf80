/*
 * Handles a tap on a SplashAdView's close control, inside the click instrumentation enter and exit
 * hooks. It cancels the view's pending handler work, reports through the ad data's reporter, and
 * sends the listener event 114 carrying the request. Each step checks its field for null first.
 */
package com.lenovo.sdk.ads;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class AdCloseListener implements View.OnClickListener {
    public final SplashAdView owner;

    public AdCloseListener(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Passing null removes every pending callback and message, so no queued step can run after
        // the close.
        if (owner.handler != null) {
            owner.handler.removeCallbacksAndMessages(null);
        }
        if (owner.adData != null) {
            owner.adData.reporter.report("");
        }
        if (owner.listener != null) {
            owner.listener.onAdEvent(new AdEvent.Builder(114)
                    .setRequest(owner.request)
                    .build());
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

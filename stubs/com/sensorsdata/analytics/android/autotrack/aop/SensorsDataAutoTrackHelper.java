// Stand-in for the SensorsData analytics SDK (its newer auto-track package): the click hook, woven
// after the real click handling. It does nothing.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.view.View;

public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }
}

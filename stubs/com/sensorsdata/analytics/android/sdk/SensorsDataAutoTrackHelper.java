// Stand-in for the SensorsData analytics SDK: auto-track hooks woven after the real calls
// (a click, a fragment's lifecycle, a WebView's loadData). They do nothing.
package com.sensorsdata.analytics.android.sdk;

import android.os.Bundle;
import android.view.View;

public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void loadData2(View webView, String data, String mimeType, String encoding) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean visible) {
    }

    public static void trackFragmentResume(Object fragment) {
    }
}

// Stand-in for the SensorsData analytics SDK: the WebView hook, woven after the real loadUrl.
// It does nothing.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;

public final class JSHookAop {
    private JSHookAop() {
    }

    public static void loadUrl(View webView, String url) {
    }
}

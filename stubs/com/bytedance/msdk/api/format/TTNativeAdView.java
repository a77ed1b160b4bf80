// Stand-in for the GroMore mediation SDK: the view group a native ad is bound in.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TTNativeAdView extends FrameLayout {
    public TTNativeAdView(Context context) {
        super(context);
    }

    /** As a layout names it. */
    public TTNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

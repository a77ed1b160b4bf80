// Stand-in for the GroMore mediation SDK: the view a native ad's video plays in.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TTMediaView extends FrameLayout {
    public TTMediaView(Context context) {
        super(context);
    }

    /** As a layout names it. */
    public TTMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

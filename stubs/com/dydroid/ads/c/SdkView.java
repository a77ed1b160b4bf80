// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: the view that holds a bound ad.
package com.dydroid.ads.c;

import android.content.Context;
import android.widget.FrameLayout;

public class SdkView extends FrameLayout {
    public SdkView(Context context) {
        super(context);
    }
}

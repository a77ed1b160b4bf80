// Stand-in for the Tencent GDT ad SDK: the view a native ad's video plays in.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    /** As a layout names it. */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the Sogou feed ads SDK: the view a splash shows in.
package com.sogou.feedads.api.view;

import android.content.Context;
import android.widget.FrameLayout;

public class SplashADView extends FrameLayout {
    public SplashADView(Context context) {
        super(context);
    }
}

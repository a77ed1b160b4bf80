// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which is not served: the plain
// view its ads show (the shared stand-in panel, dark, with a light corner button).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.StandInPanel;

class Panel extends StandInPanel {
    Panel(Context context, String text) {
        super(context, text, 0xFF202428);
        button.setBackgroundColor(0x80FFFFFF);
    }
}

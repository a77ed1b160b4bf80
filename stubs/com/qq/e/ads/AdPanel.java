// Stand-in for the Tencent GDT ad SDK: the plain view its ads show (the shared stand-in panel, light
// blue).
package com.qq.e.ads;

import android.content.Context;

import standin.StandInPanel;

public class AdPanel extends StandInPanel {
    public AdPanel(Context context, String text) {
        super(context, text, 0xFF12B7F5);
    }
}

// Stand-in for the Baidu Mobads SDK, older API (com.baidu.mobads, com.baidu.mobad.feeds), which is
// not served: the plain view its ads show (the shared stand-in panel, blue).
package com.baidu.mobads;

import android.content.Context;

import standin.StandInPanel;

public class AdPanel extends StandInPanel {
    public AdPanel(Context context, String text) {
        super(context, text, 0xFF2932E1);
    }
}

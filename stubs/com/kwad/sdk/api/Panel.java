// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not served: the plain view its ads
// show (the shared stand-in panel, orange).
package com.kwad.sdk.api;

import android.content.Context;

import standin.StandInPanel;

class Panel extends StandInPanel {
    Panel(Context context, String text) {
        super(context, text, 0xFFFF5000);
    }
}

package com.lenovo.sdk.ads;

import android.content.Context;

/**
 * A splash's skip countdown: started when the splash shows, it ends the splash (114) when it runs
 * out.
 */
public interface CountdownController {
    void setAdListener(AdEventListener listener);

    void start(Context context);

    void onClick();

    void onDestroy();
}

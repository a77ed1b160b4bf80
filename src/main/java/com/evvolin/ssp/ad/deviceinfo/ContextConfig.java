/*
 * Pairs an Android Context, fixed at construction, with an enabled flag set by the constructor.
 */
package com.evvolin.ssp.ad.deviceinfo;

import android.content.Context;

public class ContextConfig {

    private final Context context;
    private boolean enabled;

    public ContextConfig(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }
}

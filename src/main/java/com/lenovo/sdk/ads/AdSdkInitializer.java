/*
 * Initializes DMAdSdk once per process, with debug mode from LXAdUtils.d and the shared
 * AdPermissionConfig, using a static flag to skip repeat calls.
 */
package com.lenovo.sdk.ads;

import android.app.Application;

import com.domob.sdk.common.config.DMConfig;
import com.domob.sdk.platform.DMAdSdk;
import com.lenovo.sdk.c.LXAdUtils;

public class AdSdkInitializer {
    /**
     * Set only after init returns, so if init throws the flag stays false and a later call tries
     * again.
     */
    public static boolean initialized;

    public static void init2(Application application) {
        if (!initialized) {
            DMAdSdk.getInstance()
                   .init(application, new DMConfig()
                     .debug(LXAdUtils.d).setPermission(AdPermissionConfig.getInstance()));
            initialized = true;
        }
    }

}

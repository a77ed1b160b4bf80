// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: its entry point. Init takes the client
// config and succeeds; loads are made by the feed-list loaders.
package com.dydroid.ads.c;

import android.content.Context;

public final class ADLoader {
    static AdClientConfig config;

    private ADLoader() {
    }

    public static void init(Context context, AdClientConfig clientConfig) {
        if (clientConfig == null) {
            throw new IllegalArgumentException("no client config");
        }
        config = clientConfig;
    }

    public static String getSdkVersionName() {
        return "stand-in";
    }
}

package com.welvodor.breader.commonlib.ad;

import com.welvodor.breader.commonlib.advertisement.AdLoader;

/**
 * Starts the ad SDKs, through the loader's adapters.
 */
public class AdSdkInitializer {
    private static final AdSdkInitializer INSTANCE = new AdSdkInitializer();

    public static AdSdkInitializer getInstance() {
        return INSTANCE;
    }

    public void initAdSdk() {
        AdLoader.getInstance().initAdSdk();
    }
}

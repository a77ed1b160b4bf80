package com.welvodor.breader.commonlib.advertisement;

/**
 * Names the adapter whose content fragment and video SDK the app uses: the Kuaishou one of the
 * platform table.
 */
public final class AdSdkClassResolver {
    private AdSdkClassResolver() {
    }

    public static String getClassName() {
        return AdLoader.PLATFORMS.get(AdLoader.ADVERTISER_KUAISHOU);
    }
}

// Stand-in for the Baidu Mobads SDK: what the SDK may read of the device, and personalised ads.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    private static boolean readDeviceID;
    private static boolean location;
    private static boolean storage;
    private static boolean appList;
    private static boolean limitPersonalAds;

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceID = allowed;
    }

    public static void setPermissionLocation(boolean allowed) {
        location = allowed;
    }

    public static void setPermissionStorage(boolean allowed) {
        storage = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }

    public static void setLimitPersonalAds(boolean limit) {
        limitPersonalAds = limit;
    }
}

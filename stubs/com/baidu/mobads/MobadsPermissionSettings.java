// Stand-in for the Baidu Mobads SDK, older API: what the SDK may read of the device.
package com.baidu.mobads;

public class MobadsPermissionSettings {
    private static boolean readDeviceID;
    private static boolean appList;

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceID = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }
}

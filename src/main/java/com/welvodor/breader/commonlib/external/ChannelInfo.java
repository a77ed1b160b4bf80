package com.welvodor.breader.commonlib.external;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.PreferenceUtils;

/**
 * Where this install comes from: the channel and the platform number the manifest's meta-data
 * names, and the device's OAID once the OAID SDK has stored it.
 */
public final class ChannelInfo {
    private ChannelInfo() {
    }

    public static String getChannel() {
        return metaData("CHANNEL");
    }

    public static String getPlatformNo() {
        return metaData("PLATFORM_NO");
    }

    /** The stored OAID, or "" before it is known. */
    public static String getOAID() {
        return PreferenceUtils.getPreferences("KEY_OAID", "");
    }

    private static String metaData(String name) {
        try {
            ApplicationInfo info = CommonApp.globalContext.getPackageManager().getApplicationInfo(
                    CommonApp.globalContext.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

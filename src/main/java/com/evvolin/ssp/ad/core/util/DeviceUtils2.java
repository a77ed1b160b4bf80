package com.evvolin.ssp.ad.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.melrevia.common.CommonApp;

import java.util.UUID;

/**
 * Device and app facts the SDK reports, read from the host app's context.
 */
public class DeviceUtils2 {
    /** An id for this install, made once and kept in the SDK's preferences. */
    public static String getClientId() {
        SharedPreferences prefs = CommonApp.globalContext.getSharedPreferences("ssp_ad", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }

    /** True on HarmonyOS, whose build class names its OS brand "harmony". */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equals(buildEx.getMethod("getOsBrand").invoke(null));
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName() {
        try {
            return CommonApp.globalContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName() {
        return CommonApp.globalContext.getPackageName();
    }
}

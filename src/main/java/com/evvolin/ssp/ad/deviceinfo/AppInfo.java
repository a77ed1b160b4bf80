/*
 * Collects app and device identifiers once into a lazily created shared instance and exposes them
 * through read-only getters. The constructor pulls values from DeviceUtils2, SdkConfig and
 * android.os.Build. The result is a snapshot of SdkConfig.oaid and appId as they were at the first
 * getInstance call, and later changes to those fields are not seen.
 */
package com.evvolin.ssp.ad.deviceinfo;

import android.os.Build;

import com.evvolin.ssp.ad.core.util.DeviceUtils2;
import com.evvolin.ssp.ad.data.SdkConfig;

public class AppInfo {
    public static AppInfo instance;

    private String clientId = "";
    private String oaid = "";
    private String appId = "";
    private String osType = "";
    private String osVersion = "";
    private String sdkVersion = "";
    private String appVersion = "";
    private String packageName = "";
    private String brand = "";
    private String model = "";

    private AppInfo() {
        clientId = DeviceUtils2.getClientId();
        oaid = SdkConfig.oaid;
        appId = SdkConfig.appId;
        // osType holds the boolean from isHarmonyOs as the text "true" or "false", not an OS name.
        osType = DeviceUtils2.isHarmonyOs() + "";
        osVersion = DeviceUtils2.getOsVersion();
        sdkVersion = "2.4.0";
        appVersion = DeviceUtils2.getVersionName();
        packageName = DeviceUtils2.getPackageName();
        brand = Build.BRAND;
        model = Build.MODEL;
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards; the public
     * instance field can also be read or replaced directly.
     */
    public static AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
        }

        return instance;
    }

    public String getClientId() {
        return clientId;
    }

    public String getOaid() {
        return oaid;
    }

    public String getAppId() {
        return appId;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }
}

package com.lenovo.sdk.ads;

/**
 * The host's privacy choices for the SDK: what it may read, and the values to use instead.
 */
public class PrivacySettings {
    private static final PrivacySettings instance = new PrivacySettings();
    public boolean canUsePhoneState = true;
    public boolean canUseLocation = true;
    public boolean canUseAppList = true;
    public String devImei = "";
    public String oaid = "";

    public static PrivacySettings getInstance() {
        return instance;
    }

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public boolean isCanUseAppList() {
        return canUseAppList;
    }

    public String getDevImei() {
        return devImei;
    }

    public String getOaid() {
        return oaid;
    }
}

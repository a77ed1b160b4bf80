/*
 * Supplies the ad SDK with a PermissionConfig whose answers depend on the shared PrivacySettings
 * singleton. Each capability check returns false when the matching privacy flag is off and
 * otherwise defers to the base class. The app-list check returns the privacy flag directly. The
 * OAID value always comes from PrivacySettings, and the SDK's own OAID retrieval is switched off.
 * One instance is created through a holder class, and the initializer hands that instance to the
 * SDK.
 */
package com.lenovo.sdk.ads;

import com.domob.sdk.common.config.PermissionConfig;
import com.lenovo.sdk.c.LXAdUtils;

public class AdPermissionConfig extends PermissionConfig {
    @Override
    public boolean isCanGetOAID() {
        // The SDK never collects OAID itself; getOAID below hands it the value kept by
        // PrivacySettings instead.
        return false;
    }

    public AdPermissionConfig() {
    }

    @Override
    public boolean isCanGetPhoneState() {
        if (!PrivacySettings.getInstance().isCanUsePhoneState()) {
            return false;
        }
        return super.isCanGetPhoneState();
    }

    @Override
    public String getImei() {
        if (!PrivacySettings.getInstance().isCanUsePhoneState()) {
            // When phone-state access is off, the IMEI is taken from PrivacySettings rather than
            // from the base implementation.
            return PrivacySettings.getInstance().getDevImei();
        }
        return super.getImei();
    }

    @Override
    public boolean isCanGetLocation() {
        if (!PrivacySettings.getInstance().isCanUseLocation()) {
            return false;
        }
        return super.isCanGetLocation();
    }

    @Override
    public String getOAID() {
        String oaid = PrivacySettings.getInstance().getOaid();
        AdLog.d("dm oaid: " + oaid);
        return oaid;
    }

    @Override
    public boolean isCanGetAppList() {
        return PrivacySettings.getInstance().isCanUseAppList();
    }

    @Override
    public boolean isCanGetAndroidId() {
        if (!PrivacySettings.getInstance().isCanUsePhoneState()) {
            return false;
        }
        return super.isCanGetAndroidId();
    }

    @Override
    public String getAndroidId() {
        if (!PrivacySettings.getInstance().isCanUsePhoneState()) {
            // When phone-state access is off, the Android ID comes from DeviceInfo, using the app
            // context from LXAdUtils, instead of from the base class.
            return DeviceInfo.getAndroidId(LXAdUtils.getAppContext());
        }
        return super.getAndroidId();
    }

    public AdPermissionConfig(PlaceholderConfig config) {
        this();
    }

    public static AdPermissionConfig getInstance() {
        return AdPermissionConfig.InstanceHolder.getInstance();
    }

    private static class InstanceHolder {
        /**
         * Holder idiom: the instance is built when InstanceHolder is first loaded, which is the
         * first getInstance call, and the JVM runs class initialization once.
         */
        public static final AdPermissionConfig INSTANCE = new AdPermissionConfig(null);

        public static AdPermissionConfig getInstance() {
            return INSTANCE;
        }
    }

}

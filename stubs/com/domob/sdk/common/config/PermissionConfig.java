// Stand-in for the Domob ad SDK, which can't be had: the host's answers on what device data
// the SDK may read. The defaults allow reading and supply no values.
package com.domob.sdk.common.config;

public class PermissionConfig {
    public boolean isCanGetOAID() {
        return true;
    }

    public boolean isCanGetPhoneState() {
        return true;
    }

    public String getImei() {
        return "";
    }

    public boolean isCanGetLocation() {
        return true;
    }

    public String getOAID() {
        return "";
    }

    public boolean isCanGetAppList() {
        return true;
    }

    public boolean isCanGetAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return "";
    }
}

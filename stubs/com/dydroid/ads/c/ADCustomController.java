// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: the host's answers on what device
// data the SDK may read. The defaults allow reading and supply no values.
package com.dydroid.ads.c;

import java.util.Collections;
import java.util.List;

public class ADCustomController {
    public boolean canReadInstalledPackages() {
        return true;
    }

    public boolean canReadLocation() {
        return true;
    }

    public boolean canUseMacAddress() {
        return true;
    }

    public boolean canUseNetworkState() {
        return true;
    }

    public boolean canUseOaid() {
        return true;
    }

    public boolean canUsePhoneState() {
        return true;
    }

    public boolean canUseStoragePermission() {
        return true;
    }

    public String getAndroidId() {
        return "";
    }

    public String getImei() {
        return "";
    }

    public String getMacAddress() {
        return "";
    }

    public String getOaid() {
        return "";
    }

    public List<String> getInstalledPackages() {
        return Collections.emptyList();
    }
}

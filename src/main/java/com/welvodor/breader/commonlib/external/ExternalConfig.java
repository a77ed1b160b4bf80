package com.welvodor.breader.commonlib.external;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.melrevia.common.CommonApp;
import com.welvodor.breader.commonlib.config.ConfigManager;

/**
 * The device ids and keys that the ad networks are given: the OAID that the MSA device-id SDK
 * reads (once), and the PDD app secret of the app's settings ("pddAppSecret").
 */
public final class ExternalConfig {
    private static volatile String oaid;
    private static String vaid;
    private static boolean idsRequested;

    private ExternalConfig() {
    }

    private static synchronized void readIds() {
        if (!idsRequested) {
            idsRequested = true;
            MdidSdkHelper.InitSdk(CommonApp.globalContext, true, (support, supplier) -> oaid = supplier.getOAID());
            // The MSA SDK as the app uses it reads the OAID alone.
            vaid = "";
        }
    }

    public static String getOAID() {
        readIds();
        return oaid;
    }

    public static String getVaid() {
        readIds();
        return vaid;
    }

    public static String getPDDAppSecret() {
        return ConfigManager.getInstance().getConfig().optString("pddAppSecret");
    }
}

/*
 * Registers the Huawei ads SDK as a custom network for the ByteDance mediation SDK, reporting its
 * SDK version and initializing it through HwAds.init.
 */
package com.welvodor.breader.commonlib.advertisement.adn.customadn.hms;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.huawei.hms.ads.HwAds;

import java.util.Map;

public class HMSCustomerConfig extends GMCustomAdapterConfiguration {

    private final static String HMS_AD_SDK_VERSION = "13.4.56.302";
    private final static String HMS_AD_ADAPTER_VERSION = "";

    @Override
    public String getNetworkSdkVersion() {
        return HMS_AD_SDK_VERSION;
    }

    @Override
    public String getAdapterSdkVersion() {
        return HMS_AD_ADAPTER_VERSION;
    }

    @Override
    public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {
        // Success is reported only after HwAds.init returns; if it throws, the error is printed
        // and no init callback of either kind is made.
        try {
            HwAds.init(context);
            callInitSuccess();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}

/*
 * Initializes BKVivoAdImpl as a custom network for the mediation layer and reports fixed adapter
 * and SDK version strings. initializeADN starts a BKVivoAdImpl with the app id from the init
 * config. On success it registers that instance in AdImplRegistry and signals callInitSuccess; on
 * failure it records a VIVO_INIT_FAIL event.
 */
package com.welvodor.breader.commonlib.advertisement.adn.customadn;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.melrevia.common.CommonApp;
import com.welvodor.breader.commonlib.adcore.AdImpl;
import com.welvodor.breader.commonlib.adcore.AdImplRegistry;
import com.welvodor.breader.commonlib.adcore.ExceptionReporter;
import com.welvodor.breader.commonlib.advertisement.adn.vivoad.BKVivoAdImpl;
import com.welvodor.breader.commonlib.statistics.EventStatistics;

import java.util.HashMap;
import java.util.Map;

public class VIVOCustomerConfig extends GMCustomAdapterConfiguration {
    private static final String VIVO_AD_ADAPTER_VERSION = "5.7.6.0.0";
    private static final String VIVO_AD_SDK_VERSION = "5.7.6.0";

    @Override
    public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {
        try {
            BKVivoAdImpl bkVivoAd = new BKVivoAdImpl();
            bkVivoAd.init(context, gmCustomInitConfig.getAppId(), new AdImpl.InitCallback() {
                @Override
                public void onInitSuccess() {
                    // The instance is stored under key 16 only when that key is empty, so an
                    // instance registered earlier is kept when initialization runs again.
                    if (AdImplRegistry.mAdImplList.get(16) == null) {
                        AdImplRegistry.mAdImplList.put(16, bkVivoAd);
                    }
                    callInitSuccess();
                }

                @Override
                public void onInitFail(int errCode, String msg) {
                    // The failure path records the error code and message, logging a null msg as
                    // the text null, and does not call callInitSuccess.
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("code", errCode + "");
                    eventMap.put("msg", "" + msg);
                    eventMap.put("AdN", "VIVO");
                    EventStatistics.onEvent(CommonApp.globalContext, "VIVO_INIT_FAIL", eventMap);
                }
            });
        } catch (Throwable throwable) {
            // Throws from construction or init are printed and also reported through
            // ExceptionReporter under vivo_init.
            throwable.printStackTrace();
            ExceptionReporter.commonExceptionEvent("vivo_init", throwable.getMessage());
        }
    }
    @Override
    public String getAdapterSdkVersion() {
        return VIVO_AD_ADAPTER_VERSION;
    }

    @Override
    public String getNetworkSdkVersion() {
        return VIVO_AD_SDK_VERSION;
    }
}

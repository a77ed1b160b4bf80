/*
 * Initialises the mediation SDK once per process: init builds a config for the given app id and
 * initialises the SDK only while the static sInit flag is false, catching and printing any error.
 */
package com.welvodor.breader.commonlib.advertisement.adn.mad;

import android.content.Context;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTAdManagerHolder {

    /**
     * Set only after initialize returns, so if initialisation throws the flag stays false and a
     * later init tries again.
     */
    private static boolean sInit;

    private static TTAdConfig buildConfig(String shortAppId) {
        try {
            return new TTAdConfig.Builder()
                    .appId(shortAppId)
                    .appName("必看免费小说")
                    .openAdnTest(true)
                    .isPanglePaid(false)
                    .openDebugLog(true)
                    .usePangleTextureView(true)
                    .setPangleTitleBarTheme(1)
                    .allowPangleShowNotify(true)
                    .allowPangleShowPageWhenScreenLock(true)
                    .setPangleDirectDownloadNetworkType(4, 3, 5, 1)
                    .needPangleClearTaskReset()
                    .build();
        } catch (Throwable e) {
            e.printStackTrace();
            // A failure in the builder returns null, and that null is passed straight to
            // initialize.
            return null;
        }
    }

    private static void doInit(Context context, String shortAppId) {
        try {
            if (!sInit) {
                TTMediationAdSdk.initialize(context, buildConfig(shortAppId));
                sInit = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void init(Context context, String shortAppId) {
        doInit(context, shortAppId);
    }

}

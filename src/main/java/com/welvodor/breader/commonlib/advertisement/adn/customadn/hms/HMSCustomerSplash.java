/*
 * Loads a Huawei splash ad on a pool thread and later adds it to the container that mediation
 * passes in. load creates the SplashAd for the configured slot id with a listener that sets
 * isLoadSuccess on success. showAd checks that flag, so a call made before a successful load does
 * nothing.
 */
package com.welvodor.breader.commonlib.advertisement.adn.customadn.hms;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.melrevia.common.thread.ThreadPoolManager;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAd;
import com.huawei.hms.ads.splash.SplashView;

public class HMSCustomerSplash extends GMCustomSplashAdapter {

    /**
     * 是否已加载成功
     */
    private boolean isLoadSuccess;

    /**
     * 华为开屏广告 api对象 SplashAd
     */
    private SplashAd mSplashAD;

    @Override
    public void load(Context context, GMAdSlotSplash gmAdSlotSplash, GMCustomServiceConfig gmCustomSplashServiceConfig) {
        // The SplashAd is created inside the task, so mSplashAD stays null until the pool runs it;
        // showAd is guarded by isLoadSuccess, which is only set after that.
        ThreadPoolManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                AdParam adParam = new AdParam.Builder().build();
                // A load failure forwards the HMS error code with an empty message. A successful
                // load is reported as a load success, and dismissal as a splash dismiss.
                SplashView.SplashAdLoadListener splashLoadListener = new SplashView.SplashAdLoadListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        callLoadFail(new GMCustomAdError(errorCode, ""));
                    }

                    @Override
                    public void onAdLoaded() {
                        isLoadSuccess = true;
                        callLoadSuccess();
                    }

                    @Override
                    public void onAdDismissed() {
                        callSplashAdDismiss();
                    }
                };
                mSplashAD = new SplashAd(context);
                mSplashAD.load(gmCustomSplashServiceConfig.getADNNetworkSlotId(), 1, adParam, splashLoadListener);
            }
        });
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        // The flag is never reset, and when it is false the call neither adds a view nor reports
        // any show or failure.
        if (isLoadSuccess) {
            viewGroup.addView(mSplashAD);
            callSplashAdShow();
        }
    }
}

/*
 * Entry point for loading a Simeng native ad. loadCustomAd prepares nativeInfo and keeps a weak
 * reference to the context. It then starts the SDK through the shared SimengInitManager and, on
 * success, loads either a self-rendered or an express ad, chosen by adStyle in the developer
 * params. Init failure is sent to the load listener as error 500041.
 */
package com.zaltelio.network.simeng;

import android.content.Context;

import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAdapter;
import com.zaltelio.core.bean.BaseAdConfig;
import com.zaltelio.core.common.h;
import com.zaltelio.core.utils.error.ErrorInfo;

import java.lang.ref.WeakReference;

public class SimengNativeAdapter extends UMNCustomNativeAdapter {

    /**
     * Weak, so the adapter does not keep the context alive. get() returns null once the context is
     * collected, and that null is passed on to the ad constructors.
     */
    private WeakReference<Context> mContextReference;

    public void loadAd(final BaseAdConfig adConfig) {
        // The check reads mBaseAdConfig, not the adConfig parameter. If devConfig is not a
        // UMNNativeParams, nothing loads and the listener gets no callback. adStyle 1 selects
        // self-rendered, and any other value selects express.
        if (mBaseAdConfig.devConfig instanceof UMNNativeParams) {
            UMNNativeParams nativeParams = (UMNNativeParams) mBaseAdConfig.devConfig;

            if (nativeParams.adStyle == 1) {
                loadNative(nativeParams, adConfig);
            } else {
                loadExpress(adConfig);
            }
        }
    }

    @Override
    public void loadCustomAd(final Context context, final BaseAdConfig adConfig, Object... obj) {

        // Must run before init so that nativeInfo exists when the error path attaches it.
        createNativeInfo(adConfig);
        mContextReference = new WeakReference<>(context);
        // The manager calls the callback inline inside its synchronized initSDK, so loadAd runs on
        // the calling thread while holding the manager's lock.
        SimengInitManager.getInstance().initSDK(context, adConfig, new h() {
            @Override
            public void onError(Throwable th) {
                if (loadListener != null) {
                    loadListener.onNoAdError(new ErrorInfo("500041", SimengInitManager.getInstance().getName() + "初始化失败" + " " + th.getMessage()).setInfo(nativeInfo));
                }
            }

            @Override
            public void onSuccess() {
                loadAd(adConfig);
            }
        });
    }

    private void loadNative(UMNNativeParams nativeParams, BaseAdConfig adConfig) {
        // Passes "3" as the ad type, which the native ad later hands to loadCallback, and passes
        // mSdkConfig.e as the position id.
        SimengNativeAd nativeAd = new SimengNativeAd(mContextReference.get(), "3", adConfig.mSdkConfig.e, nativeInfo);
        // Stored in customNativeAd before loading starts, so the base adapter can reach the ad
        // object as soon as callbacks arrive.
        customNativeAd = nativeAd;
        nativeAd.loadNativeAd(loadListener);
    }

    private void loadExpress(BaseAdConfig adConfig) {
        SimengNativeExpressAd expressAd = new SimengNativeExpressAd(mContextReference.get(), adConfig.mSdkConfig.e, nativeInfo);
        customNativeAd = expressAd;
        expressAd.loadAd(loadListener);
    }
}

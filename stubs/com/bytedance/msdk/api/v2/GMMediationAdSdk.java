// Stand-in for the GroMore mediation SDK, v2 API: its side of the app's custom ad networks. As its
// server config would, it names the adapter classes: it builds the network's configuration and
// starts it with its app id, and builds a native adapter for a slot and loads through it; the loaded ads, and the
// shows and clicks of the ads, reach the listener. A splash adapter is built and loaded the same way; the splash it
// tells is shown in the caller's container, and its failure, show and dismiss reach the listener.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomBaseNativeAd;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.HashMap;
import java.util.List;

public final class GMMediationAdSdk {
    public interface CustomNativeListener {
        void onLoaded(List<? extends GMCustomBaseNativeAd> ads);

        void onFailed(GMCustomAdError error);

        void onShow(GMCustomBaseNativeAd ad);

        void onClick(GMCustomBaseNativeAd ad);
    }

    public interface CustomSplashListener {
        void onFailed(GMCustomAdError error);

        void onLoaded();

        void onShow();

        void onDismiss();
    }

    private GMMediationAdSdk() {
    }

    /** Starts a custom network with its app id; true once it has told its start. */
    public static boolean initCustomAdn(Context context, String configurationClass, String appId) throws ReflectiveOperationException {
        GMCustomAdapterConfiguration configuration = (GMCustomAdapterConfiguration) Class.forName(configurationClass).newInstance();
        configuration.initializeADN(context, new GMCustomInitConfig(appId), new HashMap<>());
        return configuration.isInitSuccess();
    }

    public static void loadCustomNativeAd(Context context, String adapterClass, GMCustomServiceConfig config,
                                          CustomNativeListener listener) throws ReflectiveOperationException {
        GMCustomNativeAdapter adapter = (GMCustomNativeAdapter) Class.forName(adapterClass).newInstance();
        adapter.mediation = listener;
        adapter.load(context, new GMAdSlotNative(), config);
    }

    public static void loadCustomSplashAd(Context context, String adapterClass, GMCustomServiceConfig config,
                                          ViewGroup container, CustomSplashListener listener) throws ReflectiveOperationException {
        GMCustomSplashAdapter adapter = (GMCustomSplashAdapter) Class.forName(adapterClass).newInstance();
        adapter.mediation = listener;
        adapter.container = container;
        adapter.load(context, new GMAdSlotSplash(), config);
    }
}

// Stand-in for the app's in-house "BR" ad SDK (its ad server can't be had): its loads answer on the main thread with ads built from the request
// (the code id in their text, a placeholder image); an empty code id fails.
package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad.BRNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.splash.BRSplashAd;

import java.util.ArrayList;
import java.util.List;

public class BRAdNative {
    public static final int ERROR_NO_CODE_ID = 40001;
    private static final BRAdNative INSTANCE = new BRAdNative();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static BRAdNative getInstance() {
        return INSTANCE;
    }

    public void fetchNativeAd(BRAdConfig config, IBRAdNative.BRNativeAdListener listener) {
        main.post(() -> {
            if (config.adCodeId == null || config.adCodeId.isEmpty()) {
                listener.onError(ERROR_NO_CODE_ID, "empty ad code id");
                return;
            }
            List<BRNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < config.adCount; i++) {
                ads.add(new BRNativeAd(config.adCodeId, i));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public void fetchSplashAd(BRAdConfig config, Activity activity, IBRAdNative.SplashAdListener listener) {
        main.post(() -> {
            if (config.adCodeId == null || config.adCodeId.isEmpty()) {
                listener.onError(ERROR_NO_CODE_ID, "empty ad code id");
                return;
            }
            listener.onNativeAdLoad(new BRSplashAd(activity, config.adCodeId));
        });
    }
}

package com.welvodor.breader.commonlib.adcore;

import android.app.Activity;
import android.content.Context;

import com.welvodor.breader.commonlib.advertisement.AdDispatcher;
import com.welvodor.breader.commonlib.advertisement.adn.ow.OWInterstitialAd;
import com.welvodor.breader.commonlib.advertisement.adn.ow.OWNativeAd;
import com.welvodor.breader.commonlib.advertisement.callback.AdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * {@link AdDispatcher} under the adcore name: the handlers of the forms an adapter hands on, with
 * those of the OW ads.
 */
public class AdRouter extends AdDispatcher {
    /** The callback form of init, answered from the adapter's synchronous one. */
    public static void init(AdImpl platform, Context context, String adSdkId, AdImpl.InitCallback initCallback) {
        if (platform.init(context, adSdkId)) {
            initCallback.onInitSuccess();
        } else {
            initCallback.onInitFail(-1, "init failed");
        }
    }

    public static void fetchInterstitialFullAd(AdImpl platform, Activity activity, AdInfoBean.AdPosItem adPosItem, OWInterstitialAd owInterstitialAd, AdCallback adCallback) {
    }

    public static void fetchNativeAd(AdImpl platform, Context context, AdInfoBean.AdPosItem adPosItem, OWNativeAd owNativeAd, AdCallback adCallback) {
    }
}

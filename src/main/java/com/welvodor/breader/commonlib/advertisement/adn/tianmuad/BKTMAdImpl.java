/*
 * Connects the Tianmu ad SDK to the app's AdLoader interface. init builds a TianmuSDK
 * configuration on the main thread and enables personalized ads, returning true without waiting
 * for the result. fetchNativeAd logs the fetch, then on the main thread creates a muted NativeAd
 * whose listener wraps each received NativeAdInfo in a TMNativeAd, hands it to the callback and
 * later routes click and expose events back to that wrapper. The banner, template, splash,
 * draw-feed, express and app-exit methods have empty bodies.
 */
package com.welvodor.breader.commonlib.advertisement.adn.tianmuad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.AbstractAdAdapter;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.callback.AdFetchCallback;
import com.welvodor.breader.commonlib.advertisement.callback.BannerAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.DrawFeedAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeExpressAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeTemplateAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.external.ExternalConfig;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.tianmu.TianmuSDK;
import com.tianmu.ad.NativeAd;
import com.tianmu.ad.bean.NativeAdInfo;
import com.tianmu.ad.error.TianmuError;
import com.tianmu.ad.listener.NativeAdListener;
import com.tianmu.config.TianmuCustomController;
import com.tianmu.config.TianmuInitConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BKTMAdImpl extends AbstractAdAdapter implements AdLoader {

    @Override
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, AdFetchCallback callback) {
        try {
            // The fetch is logged before loading, under the category derived from the ad position.
            LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch", LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), null, null);
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    NativeAd nativeAd = new NativeAd(context);
                    nativeAd.setMute(true);
                    nativeAd.setListener(new NativeAdListener() {
                        // Each received item is kept by its NativeAdInfo, so click and expose events
                        // go to the TMNativeAd built for that item.
                        private TMNativeAd tmNativeAd;
                        private final Map<NativeAdInfo, TMNativeAd> tmNativeAds = new HashMap<>();

                        @Override
                        public void onAdFailed(TianmuError tianmuError) {
                            if (callback != null) {
                                callback.onFetchFail(tianmuError.getCode(), tianmuError.getError(), adPosItem);
                            }
                        }

                        @Override
                        public void onAdReceive(List<NativeAdInfo> list) {
                            if (list == null || list.isEmpty()) {
                                // An empty or null result list is reported as a failure with code
                                // -1 and a fixed message.
                                callback.onFetchFail(-1, "tianmu_ad_success_ad_is_empty", adPosItem);
                                return;
                            }

                            for (NativeAdInfo data : list) {
                                if (callback != null) {
                                    // tmNativeAd is overwritten for each item, so it ends as the
                                    // last one; with a null callback no wrapper is built and later
                                    // events find none and are ignored.
                                    tmNativeAd = new TMNativeAd(data, nativeAd, adPosItem);
                                    tmNativeAds.put(data, tmNativeAd);
                                    callback.onFetchSucc(tmNativeAd);
                                }
                            }
                        }

                        @Override
                        public void onAdClick(NativeAdInfo data) {
                            // An info object missing from the map falls back to the last wrapper
                            // built.
                            TMNativeAd ad = tmNativeAds.containsKey(data) ? tmNativeAds.get(data) : tmNativeAd;
                            if (ad != null) {
                                ad.onTMAdClick();
                            }
                        }

                        @Override
                        public void onAdExpose(NativeAdInfo data) {
                            TMNativeAd ad = tmNativeAds.containsKey(data) ? tmNativeAds.get(data) : tmNativeAd;
                            if (ad != null) {
                                ad.onTMAdExpose();
                            }
                        }

                        @Override
                        public void onAdClose(NativeAdInfo data) {
                        }

                        @Override
                        public void onRenderFailed(NativeAdInfo data, TianmuError tianmuError) {
                        }
                    });
                    // Loading uses the position's code id; results and failures arrive only
                    // through the listener set above.
                    nativeAd.loadAd(adPosItem.getAdnCodeId());
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean init(Context context, final String appId) {
        try {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Debug is off, privacy is agreed, location is off and phone state is on; the
                    // controller supplies OAID and VAID from ExternalConfig when the SDK asks for
                    // them.
                    TianmuSDK.getInstance().init(context, new TianmuInitConfig.Builder()
                            .appId(appId)
                            .debug(false)
                            .agreePrivacyStrategy(true)
                            .isCanUseLocation(false)
                            .isCanUsePhoneState(true)
                            .setTianmuCustomController(new TianmuCustomController() {
                                @Override
                                public String getDevOaid() {
                                    return ExternalConfig.getOAID();
                                }

                                @Override
                                public String getDevVaid() {
                                    return ExternalConfig.getVaid();
                                }
                            }).build());

                    TianmuSDK.setPersonalizedAds(true);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The return value is true even when scheduling threw, so it does not reflect the SDK's
        // init outcome.
        return true;
    }

    @Override
    public void attachBannerView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup adContainer, BannerAdCallback callback) {
    }

    public void attachNativeTemplateAd(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup adContainer, NativeTemplateAdCallback callback) {
    }

    @Override
    public void attachSplashView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup adContainer, SplashAdCallback callback) {
    }

    public void fetchDrawFeedAd(Activity activity, AdInfoBean.AdPosItem adPosItem, DrawFeedAdCallback callback) {
    }

    @Override
    public void fetchNativeExpressAd(Context context, AdInfoBean.AdPosItem adPosItem, NativeExpressAdCallback callback) {
    }

    @Override
    public void onAppExit() {
    }
}

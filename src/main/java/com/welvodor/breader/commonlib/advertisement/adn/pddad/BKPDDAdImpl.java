/*
 * Ad network adapter that implements initialisation, native feed fetching and splash preloading;
 * the splash-attach, banner, draw-feed, express and template entry points are empty. Native
 * fetches build a request sized from the screen width, post results to the main thread and hand
 * each returned ad to the caller wrapped as PDDNativeAd. Splash fetches create the SDK splash
 * object and store it in the caller's PDDSplashCacheAd. They forward clicks, exposure and
 * dismissal to that cache object, while a separate preload listener reports fetch success or
 * failure to the SplashFetchCallback. Exceptions thrown while setting up either fetch are caught
 * and only printed.
 */
package com.welvodor.breader.commonlib.advertisement.adn.pddad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.CommonUtils;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.AbstractAdAdapter;
import com.welvodor.breader.commonlib.advertisement.callback.AdFetchCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeTemplateAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.BannerAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.DrawFeedAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeExpressAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashFetchCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.external.ExternalConfig;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.xunmeng.amiibo.CloseType;
import com.xunmeng.amiibo.b;
import com.xunmeng.amiibo.e.a.c;
import com.xunmeng.amiibo.e.a.d;

import java.util.List;

public class BKPDDAdImpl extends AbstractAdAdapter implements AdLoader {

    @Override
    public boolean init(Context context, String appId) {
        try {
            // Uses the application-wide context instead of the context argument, passes a secret
            // from ExternalConfig, and swallows any failure.
            com.xunmeng.amiibo.c.init(CommonApp.globalContext, appId, ExternalConfig.getPDDAppSecret(), false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Returns true even when init threw, so callers cannot detect a failed initialisation from
        // this value.
        return true;
    }

    @Override
    public void fetchNativeAd(Context context, final AdInfoBean.AdPosItem adPosItem, final AdFetchCallback callback) {
        try {

            // adPosItem is dereferenced here before any request exists, so a null item ends in the
            // catch block below and the callback is never told.
            LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch",
                    LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), null, null);

            int screenWidth = CommonUtils.getScreenWidth();
            // Height is 9/16 of the width, truncated: a 1080-pixel width gives 607.5, stored as
            // 607.
            int screenHeight = (int) (screenWidth * 0.5625F); //按16:9计算高度
            b request = new b(adPosItem.getAdnCodeId(), screenWidth, screenHeight, 1);
            c listener = new c() {
                @Override
                public void onADLoadFailure(@NonNull Exception e) {
                    // SDK callbacks are re-posted through runOnMainThread so the caller always
                    // receives results on the main thread.
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                // The message is the exception message plus a fixed suffix; a null
                                // message yields the text "null" followed by the suffix.
                                callback.onFetchFail(-1, e.getMessage() + "pdd_native_fetch_fail", adPosItem);
                            }
                        }
                    });
                }

                @Override
                public void onADLoadSuccess(@NonNull final List<d> list) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (list != null && !list.isEmpty()) {
                                // Each ad in the list produces its own onFetchSucc call, so one
                                // fetch can report several successes.
                                for (d nativeAd : list) {
                                    if (callback != null) {
                                        callback.onFetchSucc(new PDDNativeAd(nativeAd, adPosItem));
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    // A successful load with a null or empty list is reported as a
                                    // failure with code -1.
                                    callback.onFetchFail(-1, "pdd广告拉取请求成功，但是无填充", adPosItem);
                                }
                            }
                        }
                    });

                }
            };
            // The request and listener are handed to the SDK's static fetch call; results reach
            // the caller only through the listener above.
            com.xunmeng.amiibo.e.a.a.fetchFeedsAd(request, listener, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void fetchSplashAd(Activity activity, @NonNull final PDDSplashCacheAd pddSplashCacheAd, final AdInfoBean.AdPosItem adPosItem, final SplashFetchCallback callback) {
        try {
            int screenWidth = CommonUtils.getScreenWidth();
            // Unlike the native request, the splash request uses the full screen height.
            int screenHeight = CommonUtils.getScreenHeight();
            b request = new b(adPosItem.getAdnCodeId(), screenWidth, screenHeight, 1);
            com.xunmeng.amiibo.splashAD.d splashAd = new com.xunmeng.amiibo.splashAD.d(request, new com.xunmeng.amiibo.splashAD.b() {
                @Override
                public void onADPresent() {
                }

                @Override
                public void onADClicked() {
                    // Splash display events go to the cache object, not to the
                    // SplashFetchCallback, which only hears preload results.
                    if (pddSplashCacheAd != null) {
                        pddSplashCacheAd.splashAdClick();
                    }
                }

                @Override
                public void onLandViewDismissed() {

                }

                @Override
                public void onADExposure() {
                    if (pddSplashCacheAd != null) {
                        pddSplashCacheAd.splashAdExposure();
                    }
                }

                @Override
                public void onADDismissed(@NonNull CloseType closeType) {
                    if (pddSplashCacheAd != null) {
                        pddSplashCacheAd.splashAdClose();
                    }
                }

                @Override
                public void onRenderFailed() {
                    // A render failure is treated like a dismissal, so the cache object's close
                    // path runs.
                    if (pddSplashCacheAd != null) {
                        pddSplashCacheAd.splashAdClose();
                    }
                }

                @Override
                public void onADLoadSuccessWaterFall() {

                }

                @Override
                public void onADLoadSuccessBidding(int i) {

                }

                // Load failures reported on the splash object are ignored; fetch failures reach
                // the caller through the preload listener.
                @Override
                public void onADLoadFailure(@NonNull Exception e) {
                }
            }, 5);

            //Set ad
            pddSplashCacheAd.setPDDSplashAd(splashAd, adPosItem);

            //Pre-request
            com.xunmeng.amiibo.splashAD.e preloadListener = new com.xunmeng.amiibo.splashAD.e() {
                @Override
                public void onADCachedSuccessWaterFall() {
                    if (callback != null) {
                        // Only the waterfall path reports success; onADCachedSuccessBidding is
                        // empty, so a bidding-cached splash never triggers onFetchSplashAdSuccess.
                        callback.onFetchSplashAdSuccess(pddSplashCacheAd);
                    }
                }

                @Override
                public void onADCachedSuccessBidding(int i) {

                }

                @Override
                public void onADLoadFailure(@NonNull Exception e) {
                    if (callback != null) {
                        callback.onFetchSplashAdFail(-1, e.getMessage() + "pdd_splash_fetch_fail", adPosItem);
                    }
                }
            };
            // Starts the preload; its outcome is delivered through the preload listener, not
            // through a return value.
            splashAd.preloadSplashAd(preloadListener);
        } catch (Throwable e) {
            // Any setup failure, including a null adPosItem, is only printed, so the callback is
            // not invoked and the caller gets no result.
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so calls are no-ops and the supplied callback is never invoked; the same holds
     * for the other empty entry points below.
     */
    @Override
    public void attachSplashView(final Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup container, SplashAdCallback callback) {

    }

    public void fetchDrawFeedAd(Activity activity, final AdInfoBean.AdPosItem adPosItem, DrawFeedAdCallback callback) {

    }

    @Override
    public void attachBannerView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup parent, BannerAdCallback callback) {

    }

    @Override
    public void fetchNativeExpressAd(Context context, AdInfoBean.AdPosItem adPosItem, NativeExpressAdCallback nativeExpressAdCallback) {

    }

    public void attachNativeTemplateAd(Activity activity, AdInfoBean.AdPosItem apItem, ViewGroup parent, NativeTemplateAdCallback callback) {

    }

    @Override
    public void onAppExit() {

    }
}

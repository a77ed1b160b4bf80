/*
 * Connects the com.sigmob.windad SDK to the app's AdImpl interface. The two-argument init starts
 * the shared WindAds instance with the app id and key from AdConfig. Only the interstitial, native
 * and reward-video overloads that take just an AdPosItem build Sigmob requests here. Most other
 * fetch, splash, fragment and callback-init calls go to AdRouter together with this adapter, and
 * the remaining view and express methods are empty. Each Sigmob fetch builds a request from the
 * position's adn code id and sets bid eCPM 0 and currency CNY for bidding positions. It then
 * attaches a listener that wraps the loaded SDK object and forwards later playback events to that
 * wrapper, and finally calls loadAd.
 */
package com.welvodor.breader.commonlib.advertisement.adn.sigmobad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welvodor.breader.commonlib.adcore.AdImpl;
import com.welvodor.breader.commonlib.adcore.AdRouter;
import com.welvodor.breader.commonlib.adcore.BaseAdnAdapter;
import com.welvodor.breader.commonlib.adcore.AdFragmentInfo;
import com.welvodor.breader.commonlib.adcore.listener.AdFetchListener;
import com.welvodor.breader.commonlib.adcore.listener.BannerAdListener;
import com.welvodor.breader.commonlib.adcore.listener.DrawFeedAdListener;
import com.welvodor.breader.commonlib.adcore.listener.NativeExpressAdListener;
import com.welvodor.breader.commonlib.adcore.listener.NativeTemplateAdListener;
import com.welvodor.breader.commonlib.adcore.listener.RewardVideoAdListener;
import com.welvodor.breader.commonlib.adcore.listener.SplashAdListener;
import com.welvodor.breader.commonlib.adcore.listener.SplashViewListener;
import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BKBaiduSplashAd;
import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BaiduFullScreenVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BaiduRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.flad.FLFullScreenVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.flad.FlRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.flad.FlSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.GDTRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.GDTSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.jdad.JDSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.lrad.LRSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoInterstitialAd;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.ow.OWInterstitialAd;
import com.welvodor.breader.commonlib.advertisement.adn.ow.OWNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.ubixad.UBIXNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.vivoad.VIVOInterstitialAd;
import com.welvodor.breader.commonlib.advertisement.adn.vivoad.VIVORewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.vivoad.VivoSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.external.AdConfig;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.List;

public class BKSigmobAdImpl extends BaseAdnAdapter implements AdImpl {
    @Override
    public boolean init(Context context, String from) {
        // Any Throwable during SDK startup is printed and swallowed, and the method returns true
        // whether or not startup completed.
        try {
            WindAds ads = WindAds.sharedAds();
            // Personalization is switched on before startWithOptions, so the setting is already in
            // place when the SDK starts.
            ads.setPersonalizedAdvertisingOn(true);//设置是否个性化
            WindAdOptions options = new WindAdOptions(AdConfig.getSigmobAppIdAppId(), AdConfig.getsSigmobAppKey());
            ads.startWithOptions(context, options);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onAppExit() {

    }

    @Override
    public void attachBannerView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup rootView, BannerAdListener bannerAdListener) {

    }

    @Override
    public void attachNativeTemplateAd(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup rootView, NativeTemplateAdListener nativeTemplateAdListener) {

    }

    @Override
    public void attachSplashView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup rootView, SplashViewListener viewListener) {

    }

    @Override
    public void fetchBannerAd(Context context, AdInfoBean.AdPosItem adPosItem, AdFetchListener bannerAdFetchConfig) {
        // Banner fetching is not built on Sigmob here; the request is passed to AdRouter together
        // with this adapter.
        AdRouter.fetchBannerAd(this, context, adPosItem, bannerAdFetchConfig);
    }

    @Override
    public void fetchDrawFeedAd(Activity activity, AdInfoBean.AdPosItem adPosItem, DrawFeedAdListener drawFeedAdFetchConfig) {

    }

    @Override
    public void fetchFullScreenVideoAd(Activity activity, @NonNull BaiduFullScreenVideoAd fullScreenVideoAd, AdInfoBean.AdPosItem adPosItem, boolean tryShowWhenCacheFailed, RewardVideoAdListener rewardVideoAdListener) {
        // Overloads that take another network's ad object pass it unchanged to the matching
        // AdRouter method along with this adapter; no Sigmob request is created for them.
        AdRouter.fetchFullScreenVideoAd(this, activity, fullScreenVideoAd, adPosItem, tryShowWhenCacheFailed, rewardVideoAdListener);
    }

    @Override
    public void fetchFullScreenVideoAd(Activity activity, @NonNull FLFullScreenVideoAd fullScreenVideoAd, AdInfoBean.AdPosItem adPosItem, boolean tryShowWhenCacheFailed, RewardVideoAdListener rewardVideoAdListener) {
        AdRouter.fetchFullScreenVideoAd(this, activity, fullScreenVideoAd, adPosItem, tryShowWhenCacheFailed, rewardVideoAdListener);
    }

    @Override
    public void fetchFullScreenVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean cacheFirst, RewardVideoAdListener rewardVideoAdListener) {
        // Full-screen video without a typed ad object also goes to AdRouter rather than to a
        // Sigmob request.
        AdRouter.fetchFullScreenVideoAd(this, activity, adPosItem, cacheFirst, rewardVideoAdListener);
    }

    @Override
    public void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, LenovoInterstitialAd lenovoInterstitialFullAd, AdFetchListener adFetchListener) {
        AdRouter.fetchInterstitialFullAd(this, activity, adPosItem, lenovoInterstitialFullAd, adFetchListener);
    }

    @Override
    public void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, OWInterstitialAd owInterstitialAd, AdFetchListener adFetchListener) {
        AdRouter.fetchInterstitialFullAd(this, activity, adPosItem, owInterstitialAd, adFetchListener);
    }

    @Override
    public void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, VIVOInterstitialAd vivoInterstitialAd, AdFetchListener adFetchListener) {
        AdRouter.fetchInterstitialFullAd(this, activity, adPosItem, vivoInterstitialAd, adFetchListener);
    }

    @Override
    public void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, AdFetchListener adFetchListener) {
        // A Throwable while building or loading the request is printed and swallowed; in that case
        // adFetchListener receives neither success nor failure.
        try {
            HashMap<String, Object> options = new HashMap<>();
            // The position's adn code id is the placement; the options map is empty.
            WindNewInterstitialAdRequest adRequest = new WindNewInterstitialAdRequest(adPosItem.getAdnCodeId(), null, options);
            WindNewInterstitialAd ad = new WindNewInterstitialAd(adRequest);
            // For bidding positions, eCPM 0 and currency CNY are set on the ad object before
            // loadAd runs.
            if(adPosItem.isBiddingAdPosItem()){
                ad.setBidEcpm(0);
                ad.setCurrency("CNY");
            }
            ad.setWindNewInterstitialAdListener(new WindNewInterstitialAdListener() {

                // Stays null until a preload success creates it. Show, click, close and show-error
                // events that arrive before then are ignored.
                private SigmobInterstitialAd sigmobInterstitialAd;
                @Override
                public void onInterstitialAdLoadSuccess(String placementId) {

                }

                @Override
                public void onInterstitialAdPreLoadSuccess(String placementId) {
                    // Creation is posted to the main thread and happens only when adFetchListener
                    // is non-null; with a null listener no wrapper exists, so every later show,
                    // click and close event is dropped.
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adFetchListener != null) {
                                sigmobInterstitialAd = new SigmobInterstitialAd(ad, adPosItem);
                                adFetchListener.onFetchSucc(sigmobInterstitialAd);
                            }
                        }
                    });
                }

                @Override
                public void onInterstitialAdPreLoadFail(String placementId) {
                    // Preload failure is reported with code -1 and the placement id as the
                    // message, straight from the SDK callback rather than on the main thread as
                    // success is.
                    if (adFetchListener != null) {
                        adFetchListener.onFetchFail(-1, placementId, adPosItem);
                    }
                }

                @Override
                public void onInterstitialAdLoadError(WindAdError adError, String placementId) {
                    if (adFetchListener != null) {
                        // A load error reports the SDK's own code and message; it is not posted to
                        // the main thread.
                        adFetchListener.onFetchFail(adError.getErrorCode(), adError.getMessage(), adPosItem);
                    }
                }

                @Override
                public void onInterstitialAdShowError(WindAdError adError, String placementId) {
                    // A show error is reported to the wrapper as a close, so the caller sees the
                    // ad end rather than a separate failure event.
                    if (sigmobInterstitialAd != null) {
                        sigmobInterstitialAd.adClose();
                    }
                }

                @Override
                public void onInterstitialAdShow(String placementId) {
                    if (sigmobInterstitialAd != null) {
                        sigmobInterstitialAd.adExposure();
                    }
                }

                @Override
                public void onInterstitialAdClicked(String placementId) {
                    if (sigmobInterstitialAd != null) {
                        sigmobInterstitialAd.adClick();
                    }
                }

                @Override
                public void onInterstitialAdClosed(String placementId) {
                    if (sigmobInterstitialAd != null) {
                        sigmobInterstitialAd.adClose();
                    }
                }
            });

            ad.loadAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, AdFetchListener adFetchListener) {
        try {
            // The fetch attempt is logged as "ad_fetch", with a category taken from the ad
            // position, before the SDK request is built.
            LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch",
                    LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), null, null);

            HashMap<String, Object> hashMap = new HashMap<String, Object>();

            WindNativeAdRequest windNativeAdRequest = new WindNativeAdRequest(adPosItem.getAdnCodeId(), null, 1, hashMap);

            // For bidding positions the bid values are set on the unified ad object, which is also
            // handed to each SigmobNativeAd wrapper.
            WindNativeUnifiedAd windNativeUnifiedAd = new WindNativeUnifiedAd(windNativeAdRequest);
            if (adPosItem.isBiddingAdPosItem()) {
                windNativeUnifiedAd.setBidEcpm(0);
                windNativeUnifiedAd.setCurrency("CNY");
            }

            windNativeUnifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
                @Override
                public void onAdLoad(final List<WindNativeAdData> list, String placementId) {
                    // Both success and error are posted to the main thread, so adFetchListener is
                    // always called there for native ads.
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty or null result counts as a failure with code -1 and a fixed
                            // message, so a successful load that returns nothing never reaches
                            // onFetchSucc.
                            if (list == null || list.isEmpty()) {
                                if (adFetchListener != null) {
                                    adFetchListener.onFetchFail(-1, "sigmob_fetch_success_ad_is_null", adPosItem);
                                }
                                return;
                            }

                            // Only the first element is wrapped; if three ads are returned, the
                            // other two are not used.
                            WindNativeAdData windAd = list.get(0);
                            if (adFetchListener != null) {
                                adFetchListener.onFetchSucc(new SigmobNativeAd(windAd, windNativeUnifiedAd, adPosItem));
                            }
                        }
                    });
                }

                @Override
                public void onAdError(WindAdError windAdError, String placementId) {
                    //加载广告失败的回调接口
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adFetchListener != null) {
                                adFetchListener.onFetchFail(windAdError.getErrorCode(),
                                        windAdError.getMessage(), adPosItem);
                            }
                        }
                    });
                }
            });
            windNativeUnifiedAd.loadAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, OWNativeAd owNativeAd, AdFetchListener adFetchListener) {
        // Native fetches with an OW or UBIX ad object are handed to AdRouter unchanged.
        AdRouter.fetchNativeAd(this, context, adPosItem, owNativeAd, adFetchListener);
    }

    @Override
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, UBIXNativeAd ubixNativeAd, AdFetchListener adFetchListener) {
        AdRouter.fetchNativeAd(this, context, adPosItem, ubixNativeAd, adFetchListener);
    }

    /**
     * Express native ads are not supported by this adapter; the listener is never called.
     */
    @Override
    public void fetchNativeExpressAd(Context context, AdInfoBean.AdPosItem adPosItem, NativeExpressAdListener nativeExpressAdListener) {

    }

    @Override
    public void fetchRewardVideoAd(Activity activity, @NonNull BaiduRewardVideoAd baiduRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean cacheFirst, RewardVideoAdListener rewardVideoAdListener) {
        // Reward-video overloads that take another network's ad object are all delegated to
        // AdRouter with this adapter.
        AdRouter.fetchRewardVideoAd(this, activity, baiduRewardVideoAd, adPosItem, cacheFirst, rewardVideoAdListener);
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, @NonNull GDTRewardVideoAd gdtRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean tryShowWhenCacheFailed, RewardVideoAdListener adFetchListener) {
        AdRouter.fetchRewardVideoAd(this, activity, gdtRewardVideoAd, adPosItem, tryShowWhenCacheFailed, adFetchListener);
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, @NonNull VIVORewardVideoAd vivoRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean tryShowWhenCacheFailed, RewardVideoAdListener adFetchListener) {
        AdRouter.fetchRewardVideoAd(this, activity, vivoRewardVideoAd, adPosItem, tryShowWhenCacheFailed, adFetchListener);
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, @NonNull FlRewardVideoAd flRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean cacheFirst, RewardVideoAdListener rewardVideoAdListener) {
        AdRouter.fetchRewardVideoAd(this, activity, flRewardVideoAd, adPosItem, cacheFirst, rewardVideoAdListener);
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, @NonNull LenovoRewardVideoAd owRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean cacheFirst, RewardVideoAdListener adFetchListener) {
        AdRouter.fetchRewardVideoAd(this, activity, owRewardVideoAd, adPosItem, cacheFirst, adFetchListener);
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean cacheFirst, RewardVideoAdListener rewardVideoAdListener) {
        // As with the interstitial fetch, a Throwable during setup is printed and swallowed
        // without notifying rewardVideoAdListener.
        try {
            HashMap<String, Object> options = new HashMap<>();
            WindRewardAdRequest request = new WindRewardAdRequest(adPosItem.getAdnCodeId(), null, options);
            WindRewardVideoAd windRewardVideoAd = new WindRewardVideoAd(request);
            if (adPosItem.isBiddingAdPosItem()) {
                windRewardVideoAd.setBidEcpm(0);
                windRewardVideoAd.setCurrency("CNY");
            }
            windRewardVideoAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
                // Null until preload success creates it on the main thread. The callbacks below
                // check it, so events before that point either go to rewardVideoAdListener or are
                // dropped.
                private SigmobRewardVideoAd sigmobRewardVideoAd;

                @Override
                public void onRewardAdLoadSuccess(String placementId) {

                }

                @Override
                public void onRewardAdPreLoadSuccess(String placementId) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The wrapper is built only when rewardVideoAdListener is non-null;
                            // otherwise every later playback event finds no wrapper and is
                            // ignored.
                            if (rewardVideoAdListener != null) {
                                sigmobRewardVideoAd = new SigmobRewardVideoAd(windRewardVideoAd, adPosItem);
                                rewardVideoAdListener.onFetchSuccess(sigmobRewardVideoAd);
                            }
                        }
                    });
                }

                @Override
                public void onRewardAdPreLoadFail(String placementId) {
                    // Goes through the wrapper once one exists; a failure before any preload
                    // success is told to rewardVideoAdListener.
                    if (sigmobRewardVideoAd != null) {
                        // The wrapper receives the same -1 code and placement-id message that the
                        // fetch listener would get.
                        sigmobRewardVideoAd.onFailed(-1, placementId, adPosItem);
                    } else if (rewardVideoAdListener != null) {
                        rewardVideoAdListener.onFailed(-1, placementId, adPosItem);
                    }
                }

                @Override
                public void onRewardAdLoadError(WindAdError adError, String placementId) {
                    // Once a wrapper exists a load error is forwarded as a close; before that it
                    // is the fetch's failure.
                    if (sigmobRewardVideoAd != null) {
                        sigmobRewardVideoAd.onVideoClose();
                    } else if (rewardVideoAdListener != null) {
                        rewardVideoAdListener.onFailed(adError.getErrorCode(), adError.getMessage(), adPosItem);
                    }
                }

                @Override
                public void onRewardAdPlayStart(String placementId) {
                    // Playback start is forwarded as the wrapper's show event.
                    if (sigmobRewardVideoAd != null) {
                        sigmobRewardVideoAd.onVideoShow();
                    }
                }

                @Override
                public void onRewardAdPlayError(WindAdError adError, String placementId) {
                    if (sigmobRewardVideoAd != null) {
                        // A play error is reported as a close, not as a failure.
                        sigmobRewardVideoAd.onVideoClose();
                    }
                }

                @Override
                public void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId) {
                    // Both the rewarded callback and play end call onVideoPlayCompletion, so a
                    // played-through rewarded video can reach the wrapper's completion handler
                    // twice.
                    if (sigmobRewardVideoAd != null) {
                        sigmobRewardVideoAd.onVideoPlayCompletion();
                    }
                }

                @Override
                public void onRewardAdPlayEnd(String placementId) {
                    if (sigmobRewardVideoAd != null) {
                        sigmobRewardVideoAd.onVideoPlayCompletion();
                    }
                }

                @Override
                public void onRewardAdClicked(String placementId) {
                    if (sigmobRewardVideoAd != null) {
                        sigmobRewardVideoAd.onVideoClick();
                    }
                }

                @Override
                public void onRewardAdClosed(String placementId) {
                    if (sigmobRewardVideoAd != null) {
                        sigmobRewardVideoAd.onVideoClose();
                    }
                }
            });
            // loadAd is called only after the listener is attached, so preload and error callbacks
            // find it in place.
            windRewardVideoAd.loadAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchSplashAd(Context context, @NonNull BKBaiduSplashAd bkBaiduSplashAd, AdInfoBean.AdPosItem adPosItem, SplashAdListener splashAdListener) {
        // Every splash overload, typed or not, goes to AdRouter; none builds a Sigmob splash
        // request.
        AdRouter.fetchSplashAd(this, context, bkBaiduSplashAd, adPosItem, splashAdListener);
    }

    @Override
    public void fetchSplashAd(Activity activity, @NonNull GDTSplashCacheAd gdtSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashAdListener splashAdListener) {
        AdRouter.fetchSplashAd(this, activity, gdtSplashCacheAd, adPosItem, splashAdListener);
    }

    @Override
    public void fetchSplashAd(Activity activity, @NonNull VivoSplashCacheAd vivoSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashAdListener splashAdListener) {
        AdRouter.fetchSplashAd(this, activity, vivoSplashCacheAd, adPosItem, splashAdListener);
    }

    @Override
    public void fetchSplashAd(Activity activity, @NonNull LenovoSplashCacheAd lxSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashAdListener splashAdListener) {
        AdRouter.fetchSplashAd(this, activity, lxSplashCacheAd, adPosItem, splashAdListener);
    }

    @Override
    public void fetchSplashAd(Activity activity, @NonNull LRSplashCacheAd lrSplashCacheAd, @NonNull ViewGroup viewGroup, AdInfoBean.AdPosItem adPosItem, SplashAdListener splashAdListener) {
        AdRouter.fetchSplashAd(this, activity, lrSplashCacheAd, viewGroup, adPosItem, splashAdListener);
    }

    @Override
    public void fetchSplashAd(Activity activity, @NonNull JDSplashCacheAd jdSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashAdListener splashAdListener) {
        AdRouter.fetchSplashAd(this, activity, jdSplashCacheAd, adPosItem, splashAdListener);
    }

    @Override
    public void fetchSplashAd(Activity activity, @NonNull  FlSplashCacheAd flSplashCacheAd, @NonNull ViewGroup viewGroup, AdInfoBean.AdPosItem adPosItem, SplashAdListener splashAdListener) {
        AdRouter.fetchSplashAd(this, activity, flSplashCacheAd, viewGroup, adPosItem, splashAdListener);
    }

    @Override
    public void fetchSplashAd(Activity activity, AdInfoBean.AdPosItem adPosItem, SplashAdListener splashAdListener) {
        AdRouter.fetchSplashAd(this, activity, adPosItem, splashAdListener);
    }

    @Override
    public Fragment getFragment(long adFragmentInfoID, AdFragmentInfo adFragmentInfo) {
        // Fragment creation is delegated to AdRouter with this adapter.
        return AdRouter.getFragment(this, adFragmentInfoID, adFragmentInfo);
    }

    @Override
    public void init(Context context, String from, InitCallback callback) {
        // The callback-taking init goes to AdRouter, unlike the two-argument init above, which
        // starts the Sigmob SDK directly.
        AdRouter.init(this, context, from, callback);
    }
}

package com.welvodor.breader.commonlib.advertisement;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BKBaiduSplashAd;
import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BaiduFullScreenVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BaiduRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.flad.FLFullScreenVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.flad.FlRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.flad.FlSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.GDTExpressAd;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.GDTRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.GDTSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.jdad.JDSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.lrad.LRSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoInterstitialAd;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.ubixad.UBIXNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.ubixad.UBIXSplashAd;
import com.welvodor.breader.commonlib.advertisement.adn.vivoad.VIVOInterstitialAd;
import com.welvodor.breader.commonlib.advertisement.adn.vivoad.VIVORewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.vivoad.VivoSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.callback.AdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.AdListener;
import com.welvodor.breader.commonlib.advertisement.callback.BannerAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeExpressCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeTemplateCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashViewCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

public interface AdPlatform {

    /**
     * Callback form of start-up. The outcome is reported through initCallback, not through a
     * return value.
     */
    void init(final Context context, final String adSdkId, InitCallback initCallback);

    /**
     * Synchronous form of start-up. The outcome is its boolean result, and no callback is
     * involved. Both init forms take the same adSdkId.
     */
    boolean init(final Context context, String adSdkId);

    /**
     * Takes no arguments, so anything an implementation releases here must be something it already
     * holds.
     */
    void onAppExit();

    /**
     * fetch splash ad from GDT
     * @param activity
     * @param gdtSplashCacheAd
     * @param adPosItem
     * @param splashAdCallback
     */
    void fetchSplashAd(final Activity activity, @NonNull final GDTSplashCacheAd gdtSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback);

    /**
     * fetch splash ad from JD
     * @param activity
     * @param jdSplashCacheAd
     * @param adPosItem
     * @param splashAdCallback
     */
    void fetchSplashAd(final Activity activity, @NonNull final JDSplashCacheAd jdSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback);

    /**
     * fetch splash ad from FL
     * @param activity
     * @param flSplashCacheAd
     * @param parentView
     * @param adPosItem
     * @param splashAdCallback
     */
    void fetchSplashAd(final Activity activity, @NonNull final FlSplashCacheAd flSplashCacheAd, @NonNull ViewGroup parentView,
                              final AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback);

    /**
     * fetch splash ad from vivo
     * @param activity
     * @param vivoSplashCacheAd
     * @param adPosItem
     * @param splashAdCallback
     */
    void fetchSplashAd(final Activity activity, @NonNull final VivoSplashCacheAd vivoSplashCacheAd,
                              final AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback);

    /**
     * fetch splash ad from 乐软
     * @param activity
     * @param lrSplashCacheAd
     * @param parentView
     * @param adPosItem
     * @param splashAdCallback
     */
    void fetchSplashAd(final Activity activity, @NonNull final LRSplashCacheAd lrSplashCacheAd, @NonNull ViewGroup parentView,
                              final AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback);

    /**
     * fetch splash ad from lx
     * @param activity
     * @param lenovoSplashCacheAd
     * @param adPosItem
     * @param splashAdCallback
     */
    void fetchSplashAd(final Activity activity, @NonNull final LenovoSplashCacheAd lenovoSplashCacheAd,
                              final AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback);

    /**
     * fetch splash ad from Baidu
     * @param context
     * @param bkBaiduSplashAd
     * @param adPosItem
     * @param splashAdCallback
     */
    void fetchSplashAd(final Context context, @NonNull final BKBaiduSplashAd bkBaiduSplashAd,
                              final AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback);

    /**
     * fetch splash ad from UBIX
     * @param activity
     * @param ubixSplashAd
     * @param adPosItem
     * @param splashAdCallback
     */
    void fetchSplashAd(final Activity activity, @NonNull final UBIXSplashAd ubixSplashAd,
                              final AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback);

    /**
     * fetch splash ad from all
     * @param activity
     * @param adPosItem
     * @param splashAdCallback
     */
    void fetchSplashAd(final Activity activity, final AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback);

    /**
     * attach splash view
     * @param activity
     * @param adPosItem
     * @param viewGroup
     * @param splashViewCallback
     */
    void attachSplashView(final Activity activity, final AdInfoBean.AdPosItem adPosItem, final ViewGroup viewGroup, final SplashViewCallback splashViewCallback);

    /**
     * fetch reward video ad from GDT
     * @param activity
     * @param gdtRewardVideoAd
     * @param adPosItem
     * @param showImmediately
     * @param adListener
     */
    void fetchRewardVideoAd(Activity activity, @NonNull final GDTRewardVideoAd gdtRewardVideoAd,
                                   AdInfoBean.AdPosItem adPosItem, final boolean showImmediately, final AdListener adListener);

    /**
     * fetch reward video ad from FL
     * @param activity
     * @param flRewardVideoAd
     * @param adPosItem
     * @param showImmediately
     * @param adListener
     */
    void fetchRewardVideoAd(Activity activity, @NonNull final FlRewardVideoAd flRewardVideoAd,
                                   AdInfoBean.AdPosItem adPosItem, final boolean showImmediately, final AdListener adListener);

    /**
     * fetch reward video ad from Baidu
     * @param activity
     * @param baiduRewardVideoAd
     * @param adPosItem
     * @param showImmediately
     * @param adListener
     */
    void fetchRewardVideoAd(Activity activity, @NonNull final BaiduRewardVideoAd baiduRewardVideoAd,
                                   AdInfoBean.AdPosItem adPosItem, final boolean showImmediately, final AdListener adListener);

    /**
     * fetch reward video ad from vivo
     * @param activity
     * @param vivoRewardVideoAd
     * @param adPosItem
     * @param showImmediately
     * @param adListener
     */
    void fetchRewardVideoAd(Activity activity, @NonNull final VIVORewardVideoAd vivoRewardVideoAd,
                                   AdInfoBean.AdPosItem adPosItem, final boolean showImmediately, final AdListener adListener);


    /**
     * fetch reward video ad from lenovo
     * @param activity
     * @param lenovoRewardVideoAd
     * @param adPosItem
     * @param showImmediately
     * @param adListener
     */
    void fetchRewardVideoAd(Activity activity, @NonNull final LenovoRewardVideoAd lenovoRewardVideoAd,
                                   AdInfoBean.AdPosItem adPosItem, final boolean showImmediately, final AdListener adListener);

    /**
     * fetch reward video ad from all
     * @param activity
     * @param adPosItem
     * @param showImmediately
     * @param adListener
     */
    void fetchRewardVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, final boolean showImmediately, final AdListener adListener);

    /**
     * fetch native ad from all
     * @param context
     * @param adPosItem
     * @param adCallback
     */
    void fetchNativeAd(final Context context, AdInfoBean.AdPosItem adPosItem, final AdCallback adCallback);

    /**
     * fetch native ad from UBIX
     * @param context
     * @param adPosItem
     * @param ubixNativeAd
     * @param adCallback
     */
    void fetchNativeAd(final Context context, AdInfoBean.AdPosItem adPosItem, final UBIXNativeAd ubixNativeAd,
                              final AdCallback adCallback);


    /**
     * fetch full screen video ad from FL
     * @param activity
     * @param flFullScreenVideoAd
     * @param adPosItem
     * @param showImmediately
     * @param adListener
     */
    void fetchFullScreenVideoAd(Activity activity, @NonNull final FLFullScreenVideoAd flFullScreenVideoAd,
                                       AdInfoBean.AdPosItem adPosItem, final boolean showImmediately, final AdListener adListener);


    /**
     * fetch full screen video ad from Baidu
     * @param activity
     * @param baiduFullScreenVideoAd
     * @param adPosItem
     * @param showImmediately
     * @param adListener
     */
    void fetchFullScreenVideoAd(Activity activity, @NonNull final BaiduFullScreenVideoAd baiduFullScreenVideoAd,
                                       AdInfoBean.AdPosItem adPosItem, final boolean showImmediately, final AdListener adListener);

    /**
     * fetch full screen video ad from all
     * @param activity
     * @param adPosItem
     * @param showImmediately
     * @param adListener
     */
    void fetchFullScreenVideoAd(final Activity activity, AdInfoBean.AdPosItem adPosItem, final boolean showImmediately,
                                       final AdListener adListener);
    /**
     *  fetch draw feed ad from all
     * @param context
     * @param adPosItem
     * @param adCallback
     */
    void fetchDrawFeedAd(Context  context, AdInfoBean.AdPosItem adPosItem, AdCallback adCallback);

    /**
     * fetch interstitial full ad from all
     * @param activity
     * @param adPosItem
     * @param adCallback
     */
    void fetchInterstitialFullAd(final Activity activity, AdInfoBean.AdPosItem adPosItem, AdCallback adCallback);



    /**
     * fetch interstitial full ad from lenovo
     * @param activity
     * @param adPosItem
     * @param lenovoInterstitialAd
     * @param adCallback
     */
    void fetchInterstitialFullAd(final Activity activity, AdInfoBean.AdPosItem adPosItem,
                                        final LenovoInterstitialAd lenovoInterstitialAd, AdCallback adCallback);


    /**
     * fetch interstitial full ad from vivo
     * @param activity
     * @param adPosItem
     * @param vivoInterstitialAd
     * @param adCallback
     */
    void fetchInterstitialFullAd(final Activity activity, AdInfoBean.AdPosItem adPosItem,
                                        final VIVOInterstitialAd vivoInterstitialAd, AdCallback adCallback);


    /**
     * fetch native express template ad from GDT
     * @param context
     * @param gdtExpressAd
     * @param adPosItem
     * @param adCallback
     */
    void fetchNativeExpressAd(Context context, GDTExpressAd gdtExpressAd, AdInfoBean.AdPosItem adPosItem, AdCallback adCallback);

    /**
     * fetch native express template ad from all
     * @param context
     * @param adPosItem
     * @param nativeExpressCallback
     */
    void fetchNativeExpressAd(Context context, AdInfoBean.AdPosItem adPosItem, NativeExpressCallback nativeExpressCallback);

    /**
     * fetch banner ad from all
     * @param context
     * @param adPosItem
     * @param adCallback
     */
    void fetchBannerAd(Context context, AdInfoBean.AdPosItem adPosItem, AdCallback adCallback);

    /**
     * fetch native template ad from all
     * @param activity
     * @param adPosItem
     * @param viewContainer
     * @param nativeTemplateCallback
     */
    void attachNativeTemplateAd(Activity activity, final AdInfoBean.AdPosItem adPosItem, final ViewGroup viewContainer,
                                       final NativeTemplateCallback nativeTemplateCallback);

    /**
     * attach banner ad
     * @param activity
     * @param adPosItem
     * @param container
     * @param bannerAdCallback
     */
    void attachBannerView(Activity activity, final AdInfoBean.AdPosItem adPosItem, final ViewGroup container,
                                 final BannerAdCallback bannerAdCallback);

    /**
     * get fragment
     * @param adPosId
     * @param fragmentAdRequest
     * @return
     */
    Fragment getFragment(long adPosId, FragmentAdRequest fragmentAdRequest);

    /**
     * Receives the result of the callback form of init. AdDispatcher.initSdk takes the same type.
     */
    interface InitCallback {
        void onInitSuccess();
        /**
         * code and msg describe the failure. This interface defines no values for either.
         */
        void onInitFail(int code, String msg);
    }
}

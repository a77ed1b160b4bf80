/*
 * Forwards ad requests to an AdPlatform implementation that the caller supplies on every call, and
 * keeps no state of its own. Each static method passes its arguments unchanged to the AdPlatform
 * method of the same name. Which overload runs is fixed at compile time by the declared type of
 * the network-specific ad object, such as GDTSplashCacheAd or VivoSplashCacheAd. Callers therefore
 * choose the platform instance, and through that object's type they choose the network path.
 * Results and failures come back only through the callbacks or listeners passed in, because every
 * forwarder returns void except getFragment.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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
import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * Only part of AdPlatform is exposed here. attachSplashView, attachBannerView,
 * attachNativeTemplateAd, onAppExit, the boolean init, the fetchNativeAd without a UBIXNativeAd
 * and the NativeExpressCallback form of fetchNativeExpressAd have no forwarder, so callers use the
 * platform directly for those.
 */
public class AdDispatcher {

    /**
     * Uses the callback form of init, so success or failure arrives later through InitCallback
     * rather than as a return value. A null platform throws NullPointerException here, as it does
     * in every method below.
     */
    public static void initSdk(AdPlatform platform, Context context, String adSdkId, AdPlatform.InitCallback initCallback) {
        platform.init(context, adSdkId, initCallback);
    }

    /**
     * Chosen only when the ad object is declared as GDTSplashCacheAd. Java resolves overloads from
     * declared types, not runtime types, so a variable declared with a broader type would pick
     * another overload or fail to compile.
     */
    public static void fetchSplashAd(AdPlatform platform, Activity activity, GDTSplashCacheAd gdtSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
        platform.fetchSplashAd(activity, gdtSplashCacheAd, adPosItem, splashAdCallback);
    }

    public static void fetchSplashAd(AdPlatform platform, Activity activity, JDSplashCacheAd jdSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
        platform.fetchSplashAd(activity, jdSplashCacheAd, adPosItem, splashAdCallback);
    }

    public static void fetchSplashAd(AdPlatform platform, Activity activity, FlSplashCacheAd flSplashCacheAd, ViewGroup viewGroup, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
        platform.fetchSplashAd(activity, flSplashCacheAd, viewGroup, adPosItem, splashAdCallback);
    }

    public static void fetchSplashAd(AdPlatform platform, Activity activity, VivoSplashCacheAd vivoSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
        platform.fetchSplashAd(activity, vivoSplashCacheAd, adPosItem, splashAdCallback);
    }

    public static void fetchSplashAd(AdPlatform platform, Activity activity, LRSplashCacheAd lrSplashCacheAd, ViewGroup viewGroup, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
        platform.fetchSplashAd(activity, lrSplashCacheAd, viewGroup, adPosItem, splashAdCallback);
    }

    public static void fetchSplashAd(AdPlatform platform, Activity activity, LenovoSplashCacheAd lenovoSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
        platform.fetchSplashAd(activity, lenovoSplashCacheAd, adPosItem, splashAdCallback);
    }

    /**
     * This is the only splash forwarder that takes a Context instead of an Activity, matching the
     * Baidu signature in AdPlatform. The BKBaiduSplashAd type alone decides that this overload is
     * chosen.
     */
    public static void fetchSplashAd(AdPlatform platform, Context context, BKBaiduSplashAd bkBaiduSplashAd, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
        platform.fetchSplashAd(context, bkBaiduSplashAd, adPosItem, splashAdCallback);
    }

    public static void fetchSplashAd(AdPlatform platform, Activity activity, UBIXSplashAd ubixSplashAd, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
        platform.fetchSplashAd(activity, ubixSplashAd, adPosItem, splashAdCallback);
    }

    /**
     * Takes no network-specific ad object, so choosing a network is left entirely to the platform
     * implementation.
     */
    public static void fetchSplashAd(AdPlatform platform, Activity activity, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
        platform.fetchSplashAd(activity, adPosItem, splashAdCallback);
    }

    /**
     * showImmediately is forwarded untouched, so any show-now or show-later behaviour lives in the
     * implementation. Outcomes reach the caller only through adListener.
     */
    public static void fetchRewardVideoAd(AdPlatform platform, Activity activity, GDTRewardVideoAd gdtRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
        platform.fetchRewardVideoAd(activity, gdtRewardVideoAd, adPosItem, showImmediately, adListener);
    }

    public static void fetchRewardVideoAd(AdPlatform platform, Activity activity, FlRewardVideoAd flRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
        platform.fetchRewardVideoAd(activity, flRewardVideoAd, adPosItem, showImmediately, adListener);
    }

    public static void fetchRewardVideoAd(AdPlatform platform, Activity activity, BaiduRewardVideoAd baiduRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
        platform.fetchRewardVideoAd(activity, baiduRewardVideoAd, adPosItem, showImmediately, adListener);
    }

    public static void fetchRewardVideoAd(AdPlatform platform, Activity activity, VIVORewardVideoAd vivoRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
        platform.fetchRewardVideoAd(activity, vivoRewardVideoAd, adPosItem, showImmediately, adListener);
    }

    public static void fetchRewardVideoAd(AdPlatform platform, Activity activity, LenovoRewardVideoAd lenovoRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
        platform.fetchRewardVideoAd(activity, lenovoRewardVideoAd, adPosItem, showImmediately, adListener);
    }

    /**
     * This is the reward-video counterpart of the generic splash forwarder and takes no ad object.
     */
    public static void fetchRewardVideoAd(AdPlatform platform, Activity activity, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
        platform.fetchRewardVideoAd(activity, adPosItem, showImmediately, adListener);
    }

    /**
     * The parameter order differs from the splash and video forwarders: adPosItem comes before the
     * UBIXNativeAd object, mirroring the AdPlatform signature.
     */
    public static void fetchNativeAd(AdPlatform platform, Context context, AdInfoBean.AdPosItem adPosItem, UBIXNativeAd ubixNativeAd, AdCallback adCallback) {
        platform.fetchNativeAd(context, adPosItem, ubixNativeAd, adCallback);
    }

    public static void fetchFullScreenVideoAd(AdPlatform platform, Activity activity, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
        platform.fetchFullScreenVideoAd(activity, adPosItem, showImmediately, adListener);
    }

    public static void fetchFullScreenVideoAd(AdPlatform platform, Activity activity, FLFullScreenVideoAd flFullScreenVideoAd, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
        platform.fetchFullScreenVideoAd(activity, flFullScreenVideoAd, adPosItem, showImmediately, adListener);
    }

    public static void fetchFullScreenVideoAd(AdPlatform platform, Activity activity, BaiduFullScreenVideoAd baiduFullScreenVideoAd, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
        platform.fetchFullScreenVideoAd(activity, baiduFullScreenVideoAd, adPosItem, showImmediately, adListener);
    }

    /**
     * The draw-feed and banner forwarders take a Context and report through AdCallback, and
     * neither has a network-specific variant here.
     */
    public static void fetchDrawFeedAd(AdPlatform platform, Context context, AdInfoBean.AdPosItem adPosItem, AdCallback adCallback) {
        platform.fetchDrawFeedAd(context, adPosItem, adCallback);
    }

    public static void fetchInterstitialFullAd(AdPlatform platform, Activity activity, AdInfoBean.AdPosItem adPosItem, AdCallback adCallback) {
        platform.fetchInterstitialFullAd(activity, adPosItem, adCallback);
    }

    /**
     * The interstitial overloads put the network object after adPosItem, as fetchNativeAd does.
     * Only the LenovoInterstitialAd or VIVOInterstitialAd type tells them apart.
     */
    public static void fetchInterstitialFullAd(AdPlatform platform, Activity activity, AdInfoBean.AdPosItem adPosItem, LenovoInterstitialAd lenovoInterstitialAd, AdCallback adCallback) {
        platform.fetchInterstitialFullAd(activity, adPosItem, lenovoInterstitialAd, adCallback);
    }

    public static void fetchInterstitialFullAd(AdPlatform platform, Activity activity, AdInfoBean.AdPosItem adPosItem, VIVOInterstitialAd vivoInterstitialAd, AdCallback adCallback) {
        platform.fetchInterstitialFullAd(activity, adPosItem, vivoInterstitialAd, adCallback);
    }

    /**
     * Here the ad object comes before adPosItem, unlike in fetchNativeAd and the interstitial
     * forwarders.
     */
    public static void fetchNativeExpressAd(AdPlatform platform, Context context, GDTExpressAd gdtExpressAd, AdInfoBean.AdPosItem adPosItem, AdCallback adCallback) {
        platform.fetchNativeExpressAd(context, gdtExpressAd, adPosItem, adCallback);
    }

    public static void fetchBannerAd(AdPlatform platform, Context context, AdInfoBean.AdPosItem adPosItem, AdCallback adCallback) {
        platform.fetchBannerAd(context, adPosItem, adCallback);
    }

    /**
     * Returns the platform's Fragment as it is. adPosId is a raw long rather than an AdPosItem,
     * and what the fragment holds depends on fragmentAdRequest and the implementation.
     */
    public static Fragment getFragment(AdPlatform platform, long adPosId, FragmentAdRequest fragmentAdRequest) {
        return platform.getFragment(adPosId, fragmentAdRequest);
    }
}

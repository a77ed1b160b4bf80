/*
 * Extends AdPlatform with overloads keyed on AdInfoBean.AdPosItem and the adcore listener types,
 * so one implementing adapter serves both kinds of caller. Several operations come in families: a
 * generic form taking only the position, and forms that also take a concrete network ad object
 * such as BaiduRewardVideoAd or VivoSplashCacheAd. Java chooses among these at compile time by the
 * argument's declared type, so the variable's static type, not the runtime object, decides which
 * form runs. None of these methods has a default body, so an implementing class must provide each
 * one.
 */
package com.welvodor.breader.commonlib.adcore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welvodor.breader.commonlib.adcore.listener.AdFetchListener;
import com.welvodor.breader.commonlib.adcore.listener.BannerAdListener;
import com.welvodor.breader.commonlib.adcore.listener.DrawFeedAdListener;
import com.welvodor.breader.commonlib.adcore.listener.NativeExpressAdListener;
import com.welvodor.breader.commonlib.adcore.listener.NativeTemplateAdListener;
import com.welvodor.breader.commonlib.adcore.listener.RewardVideoAdListener;
import com.welvodor.breader.commonlib.adcore.listener.SplashAdListener;
import com.welvodor.breader.commonlib.adcore.listener.SplashViewListener;
import com.welvodor.breader.commonlib.advertisement.AdPlatform;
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

/**
 * The ad-network adapter contract under the name of the adcore adapters: the same as
 * {@link AdPlatform}, with the forms of those adapters, which take the listeners under their names.
 */
public interface AdImpl extends AdPlatform {
    /**
     * The attach forms take a container to hold the ad view, while the fetch forms below take
     * none, except the LR and Fl splash overloads.
     */
    void attachBannerView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup container, BannerAdListener listener);

    void attachNativeTemplateAd(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup container, NativeTemplateAdListener listener);

    void attachSplashView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup container, SplashViewListener listener);

    /**
     * Banners fetched here report through AdFetchListener, not the BannerAdListener that
     * attachBannerView takes.
     */
    void fetchBannerAd(Context context, AdInfoBean.AdPosItem adPosItem, AdFetchListener listener);

    void fetchDrawFeedAd(Activity activity, AdInfoBean.AdPosItem adPosItem, DrawFeedAdListener listener);

    /**
     * In the full-screen and reward overloads the concrete ad object comes before adPosItem, while
     * fetchInterstitialFullAd and fetchNativeAd put it after. The boolean's meaning is left to
     * each implementation; the interface fixes only its place.
     */
    void fetchFullScreenVideoAd(Activity activity, BaiduFullScreenVideoAd ad, AdInfoBean.AdPosItem adPosItem, boolean showIfCacheFails, RewardVideoAdListener listener);

    void fetchFullScreenVideoAd(Activity activity, FLFullScreenVideoAd ad, AdInfoBean.AdPosItem adPosItem, boolean showIfCacheFails, RewardVideoAdListener listener);

    void fetchFullScreenVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean cacheFirst, RewardVideoAdListener listener);

    /**
     * With an untyped null as the ad argument the compiler cannot tell these overloads apart
     * unless one ad class extends another, so cast the null or call the three-argument form.
     */
    void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, LenovoInterstitialAd ad, AdFetchListener listener);

    void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, OWInterstitialAd ad, AdFetchListener listener);

    void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, VIVOInterstitialAd ad, AdFetchListener listener);

    void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, AdFetchListener listener);

    void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, AdFetchListener listener);

    void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, OWNativeAd ad, AdFetchListener listener);

    void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, UBIXNativeAd ad, AdFetchListener listener);

    void fetchNativeExpressAd(Context context, AdInfoBean.AdPosItem adPosItem, NativeExpressAdListener listener);

    /**
     * These five-parameter overloads differ only in the ad's type, so the same null rule applies.
     * The generic form drops the ad and keeps adPosItem, the boolean and the listener.
     */
    void fetchRewardVideoAd(Activity activity, BaiduRewardVideoAd ad, AdInfoBean.AdPosItem adPosItem, boolean cacheFirst, RewardVideoAdListener listener);

    void fetchRewardVideoAd(Activity activity, GDTRewardVideoAd ad, AdInfoBean.AdPosItem adPosItem, boolean showIfCacheFails, RewardVideoAdListener listener);

    void fetchRewardVideoAd(Activity activity, VIVORewardVideoAd ad, AdInfoBean.AdPosItem adPosItem, boolean showIfCacheFails, RewardVideoAdListener listener);

    void fetchRewardVideoAd(Activity activity, FlRewardVideoAd ad, AdInfoBean.AdPosItem adPosItem, boolean cacheFirst, RewardVideoAdListener listener);

    void fetchRewardVideoAd(Activity activity, LenovoRewardVideoAd ad, AdInfoBean.AdPosItem adPosItem, boolean cacheFirst, RewardVideoAdListener listener);

    void fetchRewardVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean cacheFirst, RewardVideoAdListener listener);

    /**
     * Only the Baidu splash overload takes a Context; the others need an Activity, so a caller
     * holding only a Context can reach just this one.
     */
    void fetchSplashAd(Context context, BKBaiduSplashAd ad, AdInfoBean.AdPosItem adPosItem, SplashAdListener listener);

    void fetchSplashAd(Activity activity, GDTSplashCacheAd ad, AdInfoBean.AdPosItem adPosItem, SplashAdListener listener);

    void fetchSplashAd(Activity activity, VivoSplashCacheAd ad, AdInfoBean.AdPosItem adPosItem, SplashAdListener listener);

    void fetchSplashAd(Activity activity, LenovoSplashCacheAd ad, AdInfoBean.AdPosItem adPosItem, SplashAdListener listener);

    /**
     * The LR and Fl splash overloads take a ViewGroup before adPosItem, so unlike the other splash
     * forms they need a container at fetch time.
     */
    void fetchSplashAd(Activity activity, LRSplashCacheAd ad, ViewGroup container, AdInfoBean.AdPosItem adPosItem, SplashAdListener listener);

    void fetchSplashAd(Activity activity, JDSplashCacheAd ad, AdInfoBean.AdPosItem adPosItem, SplashAdListener listener);

    void fetchSplashAd(Activity activity, FlSplashCacheAd ad, ViewGroup container, AdInfoBean.AdPosItem adPosItem, SplashAdListener listener);

    void fetchSplashAd(Activity activity, AdInfoBean.AdPosItem adPosItem, SplashAdListener listener);

    /**
     * Takes AdFragmentInfo rather than the wider FragmentAdRequest, so it overloads any
     * getFragment taking that wider type instead of overriding it. A call whose argument is
     * statically AdFragmentInfo picks this form.
     */
    Fragment getFragment(long adPosId, AdFragmentInfo adFragmentInfo);
}

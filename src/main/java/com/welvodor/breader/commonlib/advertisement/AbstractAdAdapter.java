/*
 * Makes every network adapter a complete AdLoader: each form without an override does nothing and
 * never calls its callback, and the contract forms that take older callbacks convert them and call
 * the newer overloads near the end, which a subclass such as BaseAdnAdapter overrides. Each
 * hand-on depends on overload choice by static type, so it casts or wraps its callback to reach a
 * different overload instead of itself. Init works the same way: the loader calls the callback
 * form, which answers from the synchronous form, and that form returns false unless a subclass
 * overrides it. A fragment comes only from an adapter that also implements r.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welvodor.breader.commonlib.a.r;
import com.welvodor.breader.commonlib.a.u;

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
import com.welvodor.breader.commonlib.advertisement.adn.pddad.PDDSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.zuiyouad.ZuiYouSplashAd;
import com.welvodor.breader.commonlib.advertisement.callback.AdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.AdFetchCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeExpressAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashFetchCallback;
import com.welvodor.breader.commonlib.advertisement.callback.VideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.callback.AdListener;
import com.welvodor.breader.commonlib.advertisement.callback.BannerAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeExpressCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeTemplateCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashViewCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * The base of the ad-network adapters: it runs their SDK callbacks on the main thread
 * ({@link MainThreadBase}) and gives each form of the contract that a network does not serve an
 * empty body, so an adapter overrides only the forms its network has. The callback form of init
 * answers from the synchronous one. The contract's native, interstitial, reward video and splash
 * forms hand on to the newer adapters' forms, which take the callbacks under their names.
 */
public abstract class AbstractAdAdapter extends MainThreadBase implements AdLoader {

    /**
     * The loader starts adapters through this form, so an adapter that overrides only the
     * synchronous init still gets its success or failure reported, on the calling thread and
     * before this method returns.
     */
    @Override
    public void init(Context context, String adSdkId, InitCallback initCallback) {
        if (init(context, adSdkId)) {
            initCallback.onInitSuccess();
        } else {
            // -1 is the only failure code this form gives; the loader reports the message with the
            // advertiser id as an adSdkInit event, e.g. "2: init failed" for advertiser 2.
            initCallback.onInitFail(-1, "init failed");
        }
    }

    @Override
    public boolean init(Context context, String adSdkId) {
        // Without an override every adapter fails to start and the loader's callback reports it,
        // though the loader still keeps the adapter in its map.
        return false;
    }

    @Override
    public void onAppExit() {
    }

    /**
     * This and the typed splash forms after it have empty bodies: a network that does not override
     * its own form never calls splashAdCallback, so the request neither succeeds nor fails.
     */
    @Override
    public void fetchSplashAd(Activity activity, GDTSplashCacheAd gdtSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
    }

    @Override
    public void fetchSplashAd(Activity activity, JDSplashCacheAd jdSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
    }

    @Override
    public void fetchSplashAd(Activity activity, FlSplashCacheAd flSplashCacheAd, ViewGroup parentView, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
    }

    @Override
    public void fetchSplashAd(Activity activity, VivoSplashCacheAd vivoSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
    }

    @Override
    public void fetchSplashAd(Activity activity, LRSplashCacheAd lrSplashCacheAd, ViewGroup parentView, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
    }

    @Override
    public void fetchSplashAd(Activity activity, LenovoSplashCacheAd lenovoSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
    }

    @Override
    public void fetchSplashAd(Context context, BKBaiduSplashAd bkBaiduSplashAd, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
    }

    @Override
    public void fetchSplashAd(Activity activity, UBIXSplashAd ubixSplashAd, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
    }

    @Override
    public void fetchSplashAd(Activity activity, AdInfoBean.AdPosItem adPosItem, SplashAdCallback splashAdCallback) {
    }

    @Override
    public void attachSplashView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup viewGroup, SplashViewCallback splashViewCallback) {
        // The cast makes the call pick the SplashAdCallback form below instead of this one, which
        // would otherwise call itself without end; a callback that is not also a SplashAdCallback
        // throws ClassCastException here.
        attachSplashView(activity, adPosItem, viewGroup, (SplashAdCallback) splashViewCallback);
    }

    /**
     * Like the typed splash forms, these typed reward video forms stay empty unless the network
     * overrides its own, and adListener then hears nothing.
     */
    @Override
    public void fetchRewardVideoAd(Activity activity, GDTRewardVideoAd gdtRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, FlRewardVideoAd flRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, BaiduRewardVideoAd baiduRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, VIVORewardVideoAd vivoRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, LenovoRewardVideoAd lenovoRewardVideoAd, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
    }

    @Override
    public void fetchRewardVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
        // Casting to VideoAdCallback selects the newer reward video form, which BaseAdnAdapter
        // overrides to play the video when showImmediately is set; a listener that is not a
        // VideoAdCallback makes the cast throw.
        fetchRewardVideoAd(activity, adPosItem, showImmediately, (VideoAdCallback) adListener);
    }

    @Override
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, AdCallback adCallback) {
        // fetchCallback returns an AdFetchCallback, whose type selects the newer native form
        // rather than this one; the adapter's result reaches adCallback through it.
        fetchNativeAd(context, adPosItem, fetchCallback(adCallback));
    }

    @Override
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, UBIXNativeAd ubixNativeAd, AdCallback adCallback) {
    }

    /**
     * The typed full-screen forms are empty; only the untyped form below answers, and it answers
     * with a failure.
     */
    @Override
    public void fetchFullScreenVideoAd(Activity activity, FLFullScreenVideoAd flFullScreenVideoAd, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
    }

    @Override
    public void fetchFullScreenVideoAd(Activity activity, BaiduFullScreenVideoAd baiduFullScreenVideoAd, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
    }

    /** A network without full-screen videos says so, and the caller moves on. */
    @Override
    public void fetchFullScreenVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, AdListener adListener) {
        ((VideoAdCallback) adListener).onFailed(AdErrorEnum.ERROR_CODE_NO_AD_PLATFORM, "no full-screen video of advertiser " + adPosItem.getAdvertiserId(), adPosItem);
    }

    /**
     * Draw feed has no hand-on: without an override adCallback is never called, and the loader
     * sends adapters that implement r to their own draw feed form instead.
     */
    @Override
    public void fetchDrawFeedAd(Context context, AdInfoBean.AdPosItem adPosItem, AdCallback adCallback) {
    }

    @Override
    public void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, AdCallback adCallback) {
        // Same hand-on as the native form, so a subclass that overrides only the AdFetchCallback
        // form serves both entry points.
        fetchInterstitialFullAd(activity, adPosItem, fetchCallback(adCallback));
    }

    @Override
    public void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, LenovoInterstitialAd lenovoInterstitialAd, AdCallback adCallback) {
    }

    @Override
    public void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, VIVOInterstitialAd vivoInterstitialAd, AdCallback adCallback) {
    }

    @Override
    public void fetchNativeExpressAd(Context context, GDTExpressAd gdtExpressAd, AdInfoBean.AdPosItem adPosItem, AdCallback adCallback) {
    }

    /**
     * Empty by default; this form takes a NativeExpressCallback and is separate from the
     * NativeExpressAdCallback form further down.
     */
    @Override
    public void fetchNativeExpressAd(Context context, AdInfoBean.AdPosItem adPosItem, NativeExpressCallback nativeExpressCallback) {
    }

    /**
     * Banner fetch and the template and banner attach forms below have no default behaviour; their
     * callbacks hear nothing without an override.
     */
    @Override
    public void fetchBannerAd(Context context, AdInfoBean.AdPosItem adPosItem, AdCallback adCallback) {
    }

    @Override
    public void attachNativeTemplateAd(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup viewContainer, NativeTemplateCallback nativeTemplateCallback) {
    }

    @Override
    public void attachBannerView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup container, BannerAdCallback bannerAdCallback) {
    }

    // The forms of the newer adapters, which take the callbacks under the names they use; the
    // contract's forms above hand on to them.

    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, AdFetchCallback callback) {
    }

    /**
     * Overridden by adapters that fetch interstitials; the contract's AdCallback form above
     * reaches here with an AdFetchCallback.
     */
    public void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, AdFetchCallback callback) {
    }

    /**
     * Target of the contract's AdListener reward video form; showImmediately arrives unchanged,
     * and playing the video is left to the override.
     */
    public void fetchRewardVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, VideoAdCallback callback) {
    }

    /**
     * Reached from the contract's SplashViewCallback form after its cast, with the caller's view
     * group as container.
     */
    public void attachSplashView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup container, SplashAdCallback callback) {
    }

    public void fetchNativeExpressAd(Context context, AdInfoBean.AdPosItem adPosItem, NativeExpressAdCallback callback) {
    }

    /** A splash of PDD fetched ahead, to be shown later. */
    public void fetchSplashAd(Activity activity, PDDSplashCacheAd pddSplashCacheAd, AdInfoBean.AdPosItem adPosItem, SplashFetchCallback callback) {
    }

    /** A splash of Zuiyou fetched ahead into the container, to be shown later. */
    public void fetchSplashAd(Activity activity, ZuiYouSplashAd zuiYouSplashAd, ViewGroup container, AdInfoBean.AdPosItem adPosItem, SplashFetchCallback callback) {
    }

    /**
     * Converts an AdCallback to the AdFetchCallback the newer forms take: a callback that already
     * is one is returned as it is, adding no layer, and any other is wrapped so that each success
     * or failure passes on with the same ad, code, message and item.
     */
    private static AdFetchCallback fetchCallback(AdCallback callback) {
        return callback instanceof AdFetchCallback ? (AdFetchCallback) callback : new AdFetchCallback() {
            @Override
            public void onFetchSucc(CachedNativeAd ad) {
                callback.onFetchSucc(ad);
            }

            @Override
            public void onFetchFail(int code, String msg, AdInfoBean.AdPosItem adPosItem) {
                callback.onFetchFail(code, msg, adPosItem);
            }
        };
    }

    /**
     * An adapter of the obfuscated contract ({@link r}) gives its content fragment in that form,
     * which hears the host through the obfuscated type; any other has none.
     */
    @Override
    public Fragment getFragment(long adPosId, FragmentAdRequest fragmentAdRequest) {
        // An adapter that does not also implement r has no fragment, and the caller gets null.
        if (!(this instanceof r)) {
            return null;
        }
        // The u handed over forwards each of its four calls, onPagePause, onVideoPlay,
        // onVideoPlayPaused and onVideoPlayResume, to fragmentAdRequest with nothing added.
        return ((r) this).getFragment(adPosId, new u() {
            @Override
            public void onPagePause() {
                fragmentAdRequest.onPagePause();
            }

            @Override
            public void onVideoPlay() {
                fragmentAdRequest.onVideoPlay();
            }

            @Override
            public void onVideoPlayPaused() {
                fragmentAdRequest.onVideoPlayPaused();
            }

            @Override
            public void onVideoPlayResume() {
                fragmentAdRequest.onVideoPlayResume();
            }
        });
    }
}

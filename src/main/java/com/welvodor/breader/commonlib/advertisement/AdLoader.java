/*
 * Routes every ad request through one loader: getInstance's Loader looks up the code position's
 * advertiser id, builds and starts that network's adapter by reflection on first use, and keeps it
 * in the shared AdImplRegistry map. initAdSdk tells the ad config which networks are present, as a
 * bit mask of advertiser ids. Native and interstitial fetches first serve a direct-sale item
 * without any adapter; every fetch then reports ERROR_CODE_NO_AD_PLATFORM when no adapter exists,
 * and otherwise calls the adapter in the form it supports, r's own, AdProvider's or the
 * contract's. The static helpers count ad events with the position's statistics parameters.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.app.Activity;
import android.content.Context;

import com.melrevia.common.CommonApp;
import com.welvodor.breader.commonlib.a.c0.d_2;
import com.welvodor.breader.commonlib.a.c0.g;
import com.welvodor.breader.commonlib.a.c0.m;
import com.welvodor.breader.commonlib.a.r;
import com.welvodor.breader.commonlib.adcore.AdImplRegistry;
import com.welvodor.breader.commonlib.advertisement.THADApi.THADNativeAd;
import com.welvodor.breader.commonlib.advertisement.callback.AdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.AdListener;
import com.welvodor.breader.commonlib.advertisement.callback.NativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.VideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.config.ConfigManager;
import com.welvodor.breader.commonlib.external.ActivityStack;
import com.welvodor.breader.commonlib.statistics.EventStatistics;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's ad loader. As an interface it is the contract of an ad-network adapter (the same as
 * {@link AdPlatform}); {@link #getInstance()} gives the one loader that starts the adapters and
 * sends each request to the adapter of the code position's network, in the forms with the
 * obfuscated callbacks for the adapters of that contract ({@link r}).
 */
public interface AdLoader extends AdPlatform {
    /**
     * Each id is a distinct power of two, so initAdSdk can OR them into one mask; for example, ids
     * 1 and 8 started give 9.
     */
    int ADVERTISER_CSJ = 1;
    int ADVERTISER_GDT = 2;
    int ADVERTISER_KUAISHOU = 4;
    int ADVERTISER_BAIDU = 8;
    int ADVERTISER_VIVO = 16;
    int ADVERTISER_XIAOMI = 32;
    int ADVERTISER_SOGOU = 64;
    int ADVERTISER_OPPO = 128;
    int ADVERTISER_KUAIYOU = 256;
    int ADVERTISER_SIGMOB = 512;
    int ADVERTISER_PDD = 1024;
    int ADVERTISER_TIANMU = 2048;
    int ADVERTISER_GROMORE = 4096;
    int ADVERTISER_ZUIYOU = 8192;
    int ADVERTISER_HUAWEI = 16384;
    int ADVERTISER_LENOVO = 32768;
    int ADVERTISER_ADMOBILE = 65536;

    /**
     * Which adapter serves which network: the advertiser id and the adapter class, which the
     * loader builds by reflection.
     */
    Map<Integer, String> PLATFORMS = Loader.platformTable();

    /**
     * Loader is created once, when the nested class is first used, so every caller shares one set
     * of adapters and one init flag.
     */
    static Loader getInstance() {
        return Loader.INSTANCE;
    }

    /** A full-screen video form that an adapter hands on, as {@link AdDispatcher} does. */
    static void fetchFullScreenVideoAd(AdPlatform platform, Activity activity, AdInfoBean.AdPosItem adPosItem, AdListener adListener) {
        AdDispatcher.fetchFullScreenVideoAd(platform, activity, adPosItem, false, adListener);
    }

    static void adStatistics(String event, AdInfoBean.AdPosItem adPosItem) {
        // Without an item the event is counted at position 0.
        adStatistics(event, adPosItem, adPosItem == null ? 0 : adPosItem.getAdPos(), null);
    }

    /** Counts an ad event of a code position at adPos, with a message (may be null). */
    static void adStatistics(String event, AdInfoBean.AdPosItem adPosItem, int adPos, String msg) {
        // statParams go in first, so the advertiserId, adCodeId and adPos written after them
        // replace keys of the same name; statParams holding adPos "7" on a call with adPos 3 is
        // sent as 3.
        Map<String, String> properties = new HashMap<>();
        if (adPosItem != null) {
            if (adPosItem.statParams != null) {
                properties.putAll(adPosItem.statParams);
            }
            properties.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
            properties.put("adCodeId", String.valueOf(adPosItem.getAdnCodeId()));
        }
        // adPos is always set, even with a null item; msg only when given.
        properties.put("adPos", String.valueOf(adPos));
        if (msg != null) {
            properties.put("msg", msg);
        }
        EventStatistics.onEvent(CommonApp.globalContext, event, properties);
    }

    final class Loader {
        private static final Loader INSTANCE = new Loader();
        /**
         * The registry's own map, not a copy: an adapter put there elsewhere is found by
         * getPlatform and is never built or started by it.
         */
        private final Map<Integer, AdPlatform> platforms = AdImplRegistry.mAdImplList;
        private boolean adSdkInited;

        private Loader() {
        }

        private static Map<Integer, String> platformTable() {
            // Class names as strings mean an absent adapter class fails only at Class.forName in
            // getPlatform, which reports it and returns null.
            String adn = "com.welvodor.breader.commonlib.advertisement.adn.";
            // Two of the advertiser ids declared above have no entry, so they resolve only to an
            // adapter put into AdImplRegistry and never enter initAdSdk's mask.
            Map<Integer, String> table = new HashMap<>();
            table.put(ADVERTISER_CSJ, adn + "csjad.BKAdImpl");
            table.put(ADVERTISER_GDT, adn + "gdtad.BKAdImpl");
            table.put(ADVERTISER_KUAISHOU, "com.welvodor.breader.kuaishouad.BKAdImpl");
            table.put(ADVERTISER_BAIDU, adn + "baiduad.BKAdImpl");
            table.put(ADVERTISER_VIVO, adn + "vivoad.BKVivoAdImpl");
            table.put(ADVERTISER_XIAOMI, "com.welvodor.breader.miad.BKAdImpl");
            table.put(ADVERTISER_SOGOU, "com.welvodor.breader.sogouad.BKAdImpl");
            table.put(ADVERTISER_KUAIYOU, "com.welvodor.breader.kuaiyouad.BKAdImpl");
            table.put(ADVERTISER_OPPO, adn + "oppoad.BKOppoAdImpl");
            table.put(ADVERTISER_SIGMOB, adn + "sigmobad.BKSigmobAdImpl");
            table.put(ADVERTISER_PDD, adn + "pddad.BKPDDAdImpl");
            table.put(ADVERTISER_TIANMU, adn + "tianmuad.BKTMAdImpl");
            table.put(ADVERTISER_ZUIYOU, adn + "zuiyouad.BKZuiYouImpl");
            table.put(ADVERTISER_GROMORE, adn + "mad.BKAdImpl");
            table.put(ADVERTISER_HUAWEI, adn + "hwad.BKHwAdImpl");
            return table;
        }

        /**
         * Starts the adapters once per process: each network that has an app id among the app's
         * settings ("adSdkAppIds", keyed by advertiser id); the ad config is then asked for the
         * networks started. Later calls do nothing.
         */
        public synchronized void initAdSdk() {
            if (adSdkInited) {
                return;
            }
            // The flag is set before the work, so initAdSdk runs at most once per process even if
            // it throws partway.
            adSdkInited = true;
            int supportAdvertisers = 0;
            for (Integer advertiserId : PLATFORMS.keySet()) {
                // The order of the test matters: without an app id the adapter is neither built
                // nor started, and with one, getPlatform builds it now, counting the network only
                // if that yields an adapter.
                if (!appId(advertiserId).isEmpty() && getPlatform(advertiserId) != null) {
                    supportAdvertisers |= advertiserId;
                }
            }
            AdConfigManager.setSupportAdvertisers(supportAdvertisers);
        }

        private String appId(int advertiserId) {
            // Read on each call; a missing object or key gives an empty id, which initAdSdk skips.
            JSONObject appIds = ConfigManager.getInstance().getConfig().optJSONObject("adSdkAppIds");
            return appIds == null ? "" : appIds.optString(String.valueOf(advertiserId));
        }

        /**
         * The started adapter of a network, built by reflection from {@link #PLATFORMS} and
         * started with its app id on first use (through the callback form of init, which some
         * adapters alone serve); null when none serves it or it fails to build.
         */
        public synchronized AdPlatform getPlatform(int advertiserId) {
            AdPlatform platform = platforms.get(advertiserId);
            String className = PLATFORMS.get(advertiserId);
            // A registered adapter is returned as it is; an id with neither an adapter nor a table
            // entry yields null.
            if (platform != null || className == null) {
                return platform;
            }
            try {
                // Needs a public no-argument constructor; any Throwable, including a missing class
                // or a linkage error, is caught below.
                Object object = Class.forName(className).newInstance();
                if (object instanceof AdPlatform) {
                    platform = (AdPlatform) object;
                    // The map entry does not wait for this callback; an AbstractAdAdapter answers
                    // before init returns, but an adapter may answer later.
                    platform.init(CommonApp.globalContext, appId(advertiserId), new InitCallback() {
                        @Override
                        public void onInitSuccess() {
                        }

                        @Override
                        public void onInitFail(int code, String msg) {
                            AdExceptionReporter.commonExceptionEvent("adSdkInit", advertiserId + ": " + msg);
                        }
                    });
                    // Stored whether or not init succeeded, so a network that failed to start is
                    // not rebuilt on the next request.
                    platforms.put(advertiserId, platform);
                }
            } catch (Throwable e) {
                // Nothing is stored on a reflection failure, so each later request tries to build
                // the adapter again and reports again.
                AdExceptionReporter.commonExceptionEvent("reflectBuild", e.toString());
            }
            return platform;
        }

        /** A direct-sale ad (api type 5) comes with its position item; null for other items. */
        private THADNativeAd directSaleAd(AdInfoBean.AdPosItem adPosItem) {
            // Checked before any adapter is looked up, so an item of api type 5 is served even
            // when its network is not started.
            if (adPosItem.adApiType != 5) {
                return null;
            }
            THADNativeAd ad = new THADNativeAd(adPosItem);
            ad.setupDataWith(adPosItem.opAdInfo);
            return ad;
        }

        /**
         * Reports the failure itself and still returns null, so callers only test for null and
         * must not report again.
         */
        private AdPlatform platformOrFail(AdInfoBean.AdPosItem adPosItem, AdCallback callback) {
            AdPlatform platform = getPlatform(adPosItem.getAdvertiserId());
            if (platform == null) {
                callback.onFetchFail(AdErrorEnum.ERROR_CODE_NO_AD_PLATFORM, "no ad platform for advertiser " + adPosItem.getAdvertiserId(), adPosItem);
            }
            return platform;
        }

        public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, AdCallback callback) {
            THADNativeAd ad = directSaleAd(adPosItem);
            if (ad != null) {
                callback.onFetchSucc(ad);
                return;
            }
            AdPlatform platform = platformOrFail(adPosItem, callback);
            // A null platform fails every instanceof test and the final null check, so nothing
            // follows platformOrFail's report; an adapter that implements both r and AdProvider
            // gets r's form, tested first.
            if (platform instanceof r) {
                ((r) platform).fetchNativeAd(context, adPosItem, new g() {
                    @Override
                    public void onFetchSucc(CachedNativeAd ad) {
                        callback.onFetchSucc(ad);
                    }

                    @Override
                    public void onFetchFail(int code, String msg, AdInfoBean.AdPosItem item) {
                        callback.onFetchFail(code, msg, item);
                    }
                });
            } else if (platform instanceof AdProvider) {
                ((AdProvider) platform).fetchNativeAd(context, adPosItem, new NativeAdCallback() {
                    @Override
                    public void onFetchSucc(CachedNativeAd ad) {
                        callback.onFetchSucc(ad);
                    }

                    @Override
                    public void onFetchFail(int code, String msg, AdInfoBean.AdPosItem item) {
                        callback.onFetchFail(code, msg, adPosItem);
                    }
                });
            } else if (platform != null) {
                // In AbstractAdAdapter this contract form wraps the callback and reaches the
                // adapter's AdFetchCallback form.
                platform.fetchNativeAd(context, adPosItem, callback);
            }
        }

        public void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, AdCallback callback) {
            THADNativeAd ad = directSaleAd(adPosItem);
            if (ad != null) {
                callback.onFetchSucc(ad);
                return;
            }
            AdPlatform platform = platformOrFail(adPosItem, callback);
            if (platform != null) {
                platform.fetchInterstitialFullAd(activity, adPosItem, callback);
            }
        }

        public void fetchDrawFeedAd(Context context, AdInfoBean.AdPosItem adPosItem, AdCallback callback) {
            AdPlatform platform = platformOrFail(adPosItem, callback);
            if (platform instanceof r) {
                // r's draw feed form takes an Activity: the context when it is one, else the
                // activity on top of ActivityStack, or null when the stack is empty.
                Activity activity = context instanceof Activity ? (Activity) context
                        : ActivityStack.getStack().empty() ? null : ActivityStack.getStack().peek();
                ((r) platform).fetchDrawFeedAd(activity, adPosItem, new d_2() {
                    @Override
                    public void onFetchSucc(CachedNativeAd ad) {
                        callback.onFetchSucc(ad);
                    }

                    @Override
                    public void onFetchFail(int code, String msg) {
                        // d_2's failure carries no item, so the requested adPosItem is added back.
                        callback.onFetchFail(code, msg, adPosItem);
                    }
                });
            } else if (platform != null) {
                platform.fetchDrawFeedAd(context, adPosItem, callback);
            }
        }

        /** Fetches a reward video; with showImmediately it plays as soon as it is loaded. */
        public void attachVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, VideoAdCallback callback) {
            AdPlatform platform = getPlatform(adPosItem.getAdvertiserId());
            // Fails through VideoAdCallback.onFailed, since platformOrFail reports to an
            // AdCallback.
            if (platform == null) {
                callback.onFailed(AdErrorEnum.ERROR_CODE_NO_AD_PLATFORM, "no ad platform for advertiser " + adPosItem.getAdvertiserId(), adPosItem);
                return;
            }
            // r's reward video form takes no showImmediately, so videoCallback plays the video
            // itself; other adapters get the flag directly.
            if (platform instanceof r) {
                ((r) platform).fetchRewardVideoAd(activity, adPosItem, videoCallback(activity, showImmediately, callback));
            } else {
                platform.fetchRewardVideoAd(activity, adPosItem, showImmediately, callback);
            }
        }

        /**
         * The callback an adapter of the obfuscated contract reports a video through: the video
         * it creates is the fetched one once loaded, and plays then with showImmediately; the
         * rest is passed on.
         */
        private static m videoCallback(Activity activity, boolean showImmediately, VideoAdCallback callback) {
            // Each request gets its own m, since video holds that request's ad between onCreate
            // and onLoad.
            return new m() {
                private CachedVideoAd video;

                @Override
                public void onCreate(CachedVideoAd ad) {
                    video = ad;
                    callback.onCreate(ad);
                }

                @Override
                public void onLoad() {
                    // On load the caller hears onLoad, then onFetchSuccess with the ad from
                    // onCreate, and only then is it shown when showImmediately is set.
                    callback.onLoad();
                    // Goes through this wrapper's own onFetchSuccess, so the ad reaches the caller
                    // the same way as a success the adapter reports itself.
                    onFetchSuccess(video);
                    if (showImmediately) {
                        video.show(activity);
                    }
                }

                @Override
                public void onFetchSuccess(CachedVideoAd ad) {
                    callback.onFetchSuccess(ad);
                }

                @Override
                public void onFailed(int code, String msg, AdInfoBean.AdPosItem adPosItem) {
                    callback.onFailed(code, msg, adPosItem);
                }

                // The remaining events, cached, show, click, close, play completion and the app-ad
                // mark, pass straight through as the adapter gives them.
                @Override
                public void onCached() {
                    callback.onCached();
                }

                @Override
                public void onShow() {
                    callback.onShow();
                }

                @Override
                public void onClick() {
                    callback.onClick();
                }

                @Override
                public void onClose() {
                    callback.onClose();
                }

                @Override
                public void onPlayCompletion() {
                    callback.onPlayCompletion();
                }

                @Override
                public void setIsAppAd() {
                    callback.setIsAppAd();
                }
            };
        }
    }
}

/*
 * Shared helpers for the ad tests. They build AdPosItem values, resolve platforms after storing an
 * app id, advance the main looper and read tracked analytics event names. They also create an
 * activity and a content container, start the backend and wait for ad info, preload a position,
 * run a native fetch-bind-tap sequence, tap overlays, and record callbacks in Calls. Everything
 * works through shared singletons and preferences (AdLoader, AdInfoManager, AdPreloadManager,
 * SensorsDataAPI), so a helper's effects carry over to later calls in the same test.
 */
package com.welvodor.breader.commonlib.advertisement.adn;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welvodor.breader.Await;
import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.a.c0.c_2;
import com.welvodor.breader.commonlib.a.c0.d_2;
import com.welvodor.breader.commonlib.a.c0.f;
import com.welvodor.breader.commonlib.a.c0.g;
import com.welvodor.breader.commonlib.a.c0.i;
import com.welvodor.breader.commonlib.a.c0.j;
import com.welvodor.breader.commonlib.a.c0.k;
import com.welvodor.breader.commonlib.a.c0.m;
import com.welvodor.breader.commonlib.ad.AdPreloadManager;
import com.welvodor.breader.commonlib.advertisement.AdInfoManager;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.callback.AdEventCallback;
import com.welvodor.breader.commonlib.advertisement.callback.AdFetchCallback;
import com.welvodor.breader.commonlib.advertisement.callback.RewardVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashFetchCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.splash.BaseSplashAd;
import com.welvodor.breader.commonlib.advertisement.splash.SplashAdListener;
import com.welvodor.breader.commonlib.advertisement.splash.h;
import com.welvodor.breader.commonlib.config.ConfigManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import server.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The adapters as the app reaches them: from the loader's platform table, started with the app id
 * of the app's settings, asked with code positions as the ad config gives them; and a callback of
 * every kind that logs what it hears.
 */
public final class Adn {
    /**
     * Builds the item from JSON text with adPos and adPosLocal both fixed at 5. For example,
     * item(8, "x") parses {"advertiserId":8,"adCodeId":"x","adPos":5,"adPosLocal":5}. codeId is
     * inserted unescaped, so it must not contain a quote or backslash.
     */
    public static AdInfoBean.AdPosItem item(int advertiserId, String codeId) {
        return new Gson().fromJson("{\"advertiserId\":" + advertiserId + ",\"adCodeId\":\"" + codeId
                + "\",\"adPos\":5,\"adPosLocal\":5}", AdInfoBean.AdPosItem.class);
    }

    /**
     * Stores an app config with a single adSdkAppIds entry, e.g. platform(3) stores
     * {"adSdkAppIds":{"3":"app3"}}, replacing the whole stored config. The platform is cast
     * unchecked to the caller's type, so a wrong type fails where the result is used.
     */
    @SuppressWarnings("unchecked")
    public static <T> T platform(int advertiserId) {
        PreferenceUtils.setPreferences(ConfigManager.KEY_APP_CONFIG,
                "{\"adSdkAppIds\":{\"" + advertiserId + "\":\"app" + advertiserId + "\"}}");
        return (T) AdLoader.getInstance().getPlatform(advertiserId);
    }

    /**
     * Advances the main looper's clock by the given seconds, running every task that falls due in
     * that time.
     */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The names of the analytics events tracked so far. */
    public static List<String> events() {
        List<String> names = new ArrayList<>();
        for (JSONObject event : SensorsDataAPI.sharedInstance().getTrackedEvents()) {
            // optString gives an empty name for an event without an event field.
            names.add(event.optString("event"));
        }
        return names;
    }

    /**
     * setup takes the activity through create, start and resume, so views added to it can be laid
     * out and clicked.
     */
    public static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** A container that fills the activity. */
    public static FrameLayout container(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        // The container becomes the first child of the activity's content view;
        // tapOverlayAndItsButton relies on that and reads child 1 as the overlay an ad added.
        activity.setContentView(container);
        return container;
    }

    /** Starts the backend stand-in and waits for the ad server's positions, as the app start asks for them. */
    public static void adInfo() throws Exception {
        BackendServer.start();
        AdInfoManager.getInstance().requestAdInfo();
        // Ad info counts as loaded once its preference is stored.
        Await.until(() -> PreferenceUtils.getPreferences(AdInfoManager.KEY_AD_INFO) != null);
    }

    /** {@link #adInfo()}, then one ad of the position preloaded into the preload cache. */
    public static AdPreloadManager preloaded(int adPos) throws Exception {
        adInfo();
        AdPreloadManager cache = AdPreloadManager.getInstance();
        cache.preloadAdByAdPosition(adPos);
        // Waits until exactly one ad for the position sits in the cache's queues.
        Await.until(() -> cache.getAdAllQueueSize(adPos) == 1);
        return cache;
    }

    /** The loader's native ad for [codeId] (after one for an empty code id, which fails), bound to the container and tapped. */
    public static CachedNativeAd nativeAdBoundAndTapped(FragmentActivity activity, FrameLayout container, Calls calls,
                                                        int advertiserId, String codeId) {
        AdLoader.getInstance().fetchNativeAd(activity, item(advertiserId, codeId), calls);
        // Both fetches report to the same calls, so the log gains a fetch and a fail; calls keeps
        // the last non-null ad, so the failure does not erase the fetched ad.
        AdLoader.getInstance().fetchNativeAd(activity, item(advertiserId, ""), calls);
        // Lets the fetch callbacks that are still queued on the main looper run before the ad is
        // read.
        idle(1);
        CachedNativeAd ad = calls.ad();
        // The click listener is set before binding so the tap below reaches calls; 5 matches the
        // adPos that item gives.
        ad.setClickListener(calls);
        ad.bindView(activity, container, 5);
        idle(1);
        container.performClick();
        return ad;
    }

    /** Taps the panel that an ad laid over the activity's content, then its corner button. */
    public static void tapOverlayAndItsButton(Activity activity) {
        // Child 0 of the content is the activity's own view; child 1 is the panel an ad laid over
        // it, and the panel's child 1 is its corner button.
        ViewGroup panel = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        panel.performClick();
        panel.getChildAt(1).performClick();
    }

    /** Runs the main looper (and lets other threads work) until the log has [size] entries. */
    public static void await(Calls calls, int size) throws InterruptedException {
        Await.until(() -> calls.log.size() >= size);
    }

    /** Logs each callback ("fetch", "show", "click", "close", "fail", ...) and keeps the last ad. */
    public static class Calls implements g, d_2, f, j, k, c_2, i, m, h, RewardVideoAdCallback, SplashAdListener, AdFetchCallback, SplashFetchCallback, AdEventCallback {
        /**
         * Labels in the order the callbacks arrived; tests compare positions and counts in this
         * list.
         */
        public final List<String> log = new ArrayList<>();
        /**
         * The most recent non-null ad any callback delivered.
         */
        public Object ad;

        private void on(String event, Object ad) {
            log.add(event);
            // Failure and event callbacks pass null, so they log without replacing the kept ad.
            if (ad != null) this.ad = ad;
        }

        /**
         * Unchecked cast to the caller's type; a wrong type fails at the caller.
         */
        public <T> T ad() {
            return (T) ad;
        }

        /**
         * Every success method, whatever its interface, logs "fetch", so tests can check for a
         * fetch without knowing which kind of callback the adapter used.
         */
        public void onFetchSucc(CachedNativeAd ad) { on("fetch", ad); }
        public void onFetchSuccess(CachedNativeAd ad) { on("fetch", ad); }
        public void onFetchSuccess(CachedVideoAd ad) { on("fetch", ad); }
        public void onFetchAdSuccess(BaseSplashAd ad) { on("fetch", ad); }
        public void onFetchSplashAdSuccess(SplashCacheAd ad) { on("fetch", ad); }
        public void onCreate(CachedVideoAd ad) { on("create", ad); }
        /**
         * Every failure method logs "fail" and drops its code and message.
         */
        public void onFetchFail(int code, String msg, AdInfoBean.AdPosItem item) { on("fail", null); }
        public void onFetchFail(int code, String msg) { on("fail", null); }
        public void onFetchAdFail() { on("fail", null); }
        public void onFetchSplashAdFail(int code, String msg, AdInfoBean.AdPosItem item) { on("fail", null); }
        public void onFailed(int code, String msg, AdInfoBean.AdPosItem item) { on("fail", null); }
        public void onAdFail(String msg, AdInfoBean.AdPosItem item) { on("fail", null); }
        public void onAdFailed() { on("fail", null); }
        public void adFail() { on("fail", null); }
        public void onLoad() { on("load", null); }
        public void onAdLoadSuccess() { on("load", null); }
        public void onShow() { on("show", null); }
        public void onAdShow() { on("show", null); }
        public void adShow() { on("show", null); }
        public void onClick() { on("click", null); }
        public void onAdClick() { on("click", null); }
        public void adClick() { on("click", null); }
        public void onClose() { on("close", null); }
        public void onAdClose() { on("close", null); }
        public void adClose() { on("close", null); }
        /**
         * Reward playback finishing logs "complete", apart from close.
         */
        public void onPlayCompletion() { on("complete", null); }
        /**
         * Express exposure, click and close map onto the same show, click and close labels as the
         * plain callbacks.
         */
        public void onExpressAdExposure(AdInfoBean.AdPosItem item) { on("show", null); }
        public void onExpressAdClick(AdInfoBean.AdPosItem item) { on("click", null); }
        public void onExpressAdClose(AdInfoBean.AdPosItem item) { on("close", null); }
    }
}

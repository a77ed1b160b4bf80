/*
 * Runs the Zuiyou adapter, a Hermes facade over four ad networks, against a local BackendServer
 * that serves a Hermes config edited by config(). setUp registers the config route before init
 * runs, waits for init's callback, and only then registers the remaining Hermes routes. The tests
 * fetch native ads through AdLoader with slot codes that name strategies written by config(), and
 * settle a bid between two real-time slots. They also click each network's ad into its landing
 * activity, check that market links become web store links, and drive a splash to its timed close.
 */
package com.welvodor.breader.commonlib.advertisement.adn.zuiyouad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.AdPlatform;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.BackendServer;
import server.HermesRoutes;
import standin.Bid;
import unnamed.WebHookInitializer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Zuiyou adapter of the platform table: the Hermes facade with its four providers. */
@RunWith(RobolectricTestRunner.class)
public class ZuiYouAdTest {
    private BKZuiYouImpl zy;
    private FragmentActivity activity;
    private FrameLayout container;
    private final Adn.Calls calls = new Adn.Calls();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        String config = config();
        BackendServer.route("hermes/config", call -> BackendServer.Answer.json(config));
        GlobalContext.INSTANCE.stopKoin(); // Hermes starts as in a new process
        zy = Adn.platform(AdLoader.ADVERTISER_ZUIYOU);
        activity = Adn.activity();
        container = Adn.container(activity);
        // init reports through a callback, so its outcome is collected into a list. The list gets
        // "ok" on success or the failure message, which then shows up in the assertion below.
        List<String> init = new ArrayList<>();
        zy.init(activity, "breader", new AdPlatform.InitCallback() {
            public void onInitSuccess() { init.add("ok"); }
            public void onInitFail(int code, String msg) { init.add(msg); }
        });
        // Waits for either callback; the other Hermes routes are registered only after init has
        // answered.
        Await.until(() -> !init.isEmpty());
        HermesRoutes.register();
        assertEquals("ok", init.get(0));
    }

    /**
     * The served Hermes config with Kuaishou on, a feed strategy for each slot of the feed strategies ("feed_" + its channel),
     * and one of two real-time slots of one ad each ("feed_bidding"), whose stand-in ads bid 2.50 (Kuaishou) and 1.50 (Pangle).
     */
    private static String config() throws Exception {
        JSONObject config = new JSONObject(BackendServer.data("hermes_config.json"));
        JSONObject data = config.getJSONObject("data");
        data.getJSONObject("common").getJSONObject("kuaishou_sdk").put("enable", true);
        JSONObject feeds = data.getJSONObject("strategies").getJSONObject("feed");
        // For each slot of reader_feed and then chapter_feed, adds a strategy keyed "feed_" plus
        // the slot's sdk_mode, holding a copy of the alias strategy whose list is that one slot.
        // For example, a slot with sdk_mode 11 gives feed_11. A later slot with the same sdk_mode
        // replaces the earlier key.
        for (String alias : new String[]{"reader_feed", "chapter_feed"}) {
            JSONArray slots = feeds.getJSONObject(alias).getJSONArray("list");
            for (int i = 0; i < slots.length(); i++) {
                // The alias strategy is copied through toString so that replacing its "list"
                // leaves reader_feed and chapter_feed unchanged for the following iterations.
                feeds.put("feed_" + slots.getJSONObject(i).getInt("sdk_mode"),
                        new JSONObject(feeds.getJSONObject(alias).toString()).put("list", new JSONArray().put(slots.get(i))));
            }
        }
        // feed_bidding copies reader_feed but lists two slots, one priced real_time_bidding and
        // one real_time, each with req_cnt 1 and a timeout of 3.
        feeds.put("feed_bidding", new JSONObject(feeds.getJSONObject("reader_feed").toString()).put("list", new JSONArray()
                .put(new JSONObject("{adslot:'900000150',sdk_mode:1,timeout:3,req_cnt:1,price:'1',price_type:'real_time_bidding'}"))
                .put(new JSONObject("{adslot:'7000250',sdk_mode:11,timeout:3,req_cnt:1,price:'1',price_type:'real_time'}"))));
        return config.toString();
    }

    @Test
    public void nativeAdOfTheFeedStrategyBindsToTheContainer() throws Exception {
        AdLoader.getInstance().fetchNativeAd(activity, Adn.item(AdLoader.ADVERTISER_ZUIYOU, "chapter_feed"), calls);
        Adn.await(calls, 1);
        CachedNativeAd ad = calls.ad();
        assertTrue(ad.mTitle, ad.mTitle.startsWith("百度广告"));
        // The click listener is set before binding, and the container is both the ad view and its
        // only clickable view, so a click on it must reach calls. Only membership is checked
        // afterwards, not the order of show and click.
        ad.setClickListener(calls);
        ad.bindViewWithZuiYou(activity, container, null, Collections.<View>singletonList(container), 5);
        Adn.idle(1);
        container.performClick();
        assertTrue(calls.log.toString(), calls.log.contains("show") && calls.log.contains("click"));
    }

    @Test
    public void realTimeSlotsServeTheHighestBidWhichHearsItWonAndTheOtherThatItLostToItsPrice() throws Exception {
        // Bid.NOTICES is static, so it is cleared first to hold only this fetch's notices.
        Bid.NOTICES.clear();
        AdLoader.getInstance().fetchNativeAd(activity, Adn.item(AdLoader.ADVERTISER_ZUIYOU, "feed_bidding"), calls);
        Adn.await(calls, 1);
        // The served ad must be the 7000250 slot's. The notices must be exactly its win with 150,
        // then the 900000150 slot's loss with 250.0, 100 and kuai, in that order.
        assertTrue(calls.<CachedNativeAd>ad().mTitle, calls.<CachedNativeAd>ad().mTitle.contains("7000250"));
        assertEquals(asList("7000250 win 150", "900000150 loss 250.0 100 kuai"), Bid.NOTICES);
    }

    @Test
    public void deeplinkHookRewritesTheMarketLinksThatActivitiesStart() throws Exception {
        Adn.activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=app")));
        assertEquals("https://store.example/details?id=app", started().getDataString());
    }

    /** The next activity started, read from the system's instrumentation, which Hermes's hook gives back first. */
    private static Intent started() throws Exception {
        KoinJavaComponent.<WebHookInitializer>get(WebHookInitializer.class).getInstrumentation().restoreInstrumentation();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void clickedAdsOfEachNetworkOpenItsLandingScreenWhoseWebViewGetsTheHermesClient() throws Exception {
        // Each entry is a feed slot's sdk_mode and the landing activity class its ad must open,
        // split on the space. For example, "11 ..." fetches slot feed_11 and expects the second
        // part as the started component.
        String[] screens = {"24 com.baidu.mobads.sdk.api.AppActivity", "11 com.kwad.sdk.api.proxy.app.AdWebViewActivity",
                "1 com.bytedance.sdk.openadsdk.activity.base.TTWebPageActivity", "2 com.qq.e.ads.ADActivity"};
        for (String screen : screens) {
            // A new Calls and a new activity's container for each network keep each wait and each
            // click apart from earlier rounds.
            Adn.Calls fetched = new Adn.Calls();
            AdLoader.getInstance().fetchNativeAd(activity, Adn.item(AdLoader.ADVERTISER_ZUIYOU, "feed_" + screen.split(" ")[0]), fetched);
            Adn.await(fetched, 1);
            FrameLayout box = Adn.container(Adn.activity());
            fetched.<CachedNativeAd>ad().bindViewWithZuiYou(activity, box, null, Collections.<View>singletonList(box), 5);
            Adn.idle(1);
            box.performClick();
            Intent landing = started();
            assertEquals(screen.split(" ")[1], landing.getComponent().getClassName());
            // The landing activity is built from the started intent and set up, and the first
            // child of its content is taken as the WebView carrying the Hermes client. That client
            // must claim the market link and load its web form instead.
            Activity page = Robolectric.buildActivity((Class<Activity>) Class.forName(screen.split(" ")[1]), landing).setup().get();
            WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=app"));
            assertEquals("https://store.example/details?id=app", shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void splashFetchedAheadRendersUntilItsTimeIsOver() throws Exception {
        AdInfoBean.AdPosItem item = Adn.item(AdLoader.ADVERTISER_ZUIYOU, "cold");
        // The splash is fetched ahead into the container for the cold slot code, then bound from
        // calls.ad() once calls has its ad.
        zy.fetchSplashAd(activity, new ZuiYouSplashAd(item), container, item, calls);
        Adn.await(calls, 1);
        ((SplashCacheAd) calls.ad()).bindSplashView(activity, container, 5, calls);
        Adn.idle(1);
        ArrayList<View> splash = new ArrayList<>();
        container.findViewsWithText(splash, "穿山甲开屏广告 900000001", View.FIND_VIEWS_WITH_TEXT);
        ((View) splash.get(0).getParent()).performClick();
        // After Adn.idle(7) the log must be fetch, click, close, with no show entry.
        Adn.idle(7);
        assertEquals(asList("fetch", "click", "close"), calls.log);
    }
}

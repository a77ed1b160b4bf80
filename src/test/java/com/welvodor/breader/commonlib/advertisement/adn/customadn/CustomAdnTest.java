/*
 * Loads the app's custom native and splash networks by class name through GMMediationAdSdk, as the
 * mediation would, and checks both the callbacks relayed back and the events recorded in
 * Adn.events(). Native results reach the mediation listener, which stores loaded ads in ads and
 * writes fetch, fail, show and click into log; the splash test uses its own listener over the same
 * log. Some networks need Adn.platform or initCustomAdn called first. Tests wait either with
 * Adn.idle or, where a result comes later, with Await.until on the log size, and an empty code id
 * is the failing case.
 */
package com.welvodor.breader.commonlib.advertisement.adn.customadn;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.galbelor.hermes.AdViews;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomBaseNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.adcore.AdImplRegistry;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;
import com.welvodor.breader.commonlib.advertisement.adn.customadn.br.BRCustomerNative;
import com.welvodor.breader.commonlib.advertisement.adn.customadn.hms.HMSCustomerConfig;
import com.welvodor.breader.commonlib.advertisement.adn.customadn.hms.HMSCustomerNative;
import com.welvodor.breader.commonlib.advertisement.adn.customadn.hms.HMSCustomerSplash;
import com.welvodor.breader.commonlib.advertisement.adn.vivoad.BKVivoAdImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's custom networks of the GroMore mediation, as the mediation (stand-in) builds and loads them. */
@RunWith(RobolectricTestRunner.class)
public class CustomAdnTest {
    /**
     * One log per test, written by both the native and the splash listeners, so its size is what
     * Await.until waits on.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * Every ad passed to onLoaded, in arrival order; tests bind ads.get(0), the first successful
     * load.
     */
    private final List<GMCustomBaseNativeAd> ads = new ArrayList<>();
    private final GMMediationAdSdk.CustomNativeListener mediation = new GMMediationAdSdk.CustomNativeListener() {
        public void onLoaded(List<? extends GMCustomBaseNativeAd> loaded) { ads.addAll(loaded); log.add("fetch"); }
        public void onFailed(GMCustomAdError error) { log.add("fail"); }
        public void onShow(GMCustomBaseNativeAd ad) { log.add("show"); }
        public void onClick(GMCustomBaseNativeAd ad) { log.add("click"); }
    };

    /**
     * Returns a view of the last count events; if fewer than count events exist, subList throws
     * IndexOutOfBoundsException.
     */
    private List<String> lastEvents(int count) {
        List<String> events = Adn.events();
        return events.subList(events.size() - count, events.size());
    }

    @Test
    public void xiaomiNativeAdIsLoadedBoundAndTold() throws Exception {
        // The adapter for AdLoader.ADVERTISER_XIAOMI is set up before MICustomerNative is loaded;
        // its return value is not needed.
        Adn.platform(AdLoader.ADVERTISER_XIAOMI);
        FragmentActivity activity = Adn.activity();
        GMMediationAdSdk.loadCustomNativeAd(activity, MICustomerNative.class.getName(), new GMCustomServiceConfig("mi", "801"), mediation);
        // The empty code id is loaded right after the valid one, so the events end with
        // CUSTOM_AD_FETCH_SUCCESS then CUSTOM_AD_FETCH_FAIL.
        GMMediationAdSdk.loadCustomNativeAd(activity, MICustomerNative.class.getName(), new GMCustomServiceConfig("mi", ""), mediation);
        Adn.idle(1);
        assertEquals(asList("CUSTOM_AD_FETCH_SUCCESS", "CUSTOM_AD_FETCH_FAIL"), lastEvents(2));
        TTNativeAdView view = new TTNativeAdView(activity);
        activity.setContentView(view);
        // The view is set as the activity's content and passed as its own only clickable view;
        // after the idle, show is logged and the click logs click.
        ads.get(0).registerViewForInteraction(view, Collections.<View>singletonList(view), null, new GMViewBinder());
        Adn.idle(1);
        view.performClick();
        assertEquals(asList("fetch", "fail", "show", "click"), log);
        // getAdImageMode returns 2 for the loaded ad.
        assertEquals(2, ads.get(0).getAdImageMode());
    }

    @Test
    public void xiaomiVideoStyleIsRefused() throws Exception {
        Adn.platform(AdLoader.ADVERTISER_XIAOMI);
        // A code id with the -215 suffix is refused: the only entry is fail and the last event is
        // CUSTOM_AD_FETCH_FAIL.
        GMMediationAdSdk.loadCustomNativeAd(Adn.activity(), MICustomerNative.class.getName(), new GMCustomServiceConfig("mi", "801-215"), mediation);
        Adn.idle(1);
        assertEquals(asList("fail"), log);
        assertEquals("CUSTOM_AD_FETCH_FAIL", lastEvents(1).get(0));
    }

    @Test
    public void brNativeAdOfTheTopScreenIsLoadedAndTold() throws Exception {
        FragmentActivity activity = Adn.activity();
        // The backend server is started before BRCustomerNative loads, and the test waits with
        // Await.until for the single fetch entry instead of idling.
        BackendServer.start();
        GMMediationAdSdk.loadCustomNativeAd(activity, BRCustomerNative.class.getName(), new GMCustomServiceConfig("br", "803"), mediation);
        Await.until(() -> log.size() == 1);
        assertEquals("BR信息流广告 阅读领金币", ads.get(0).getTitle());
        FrameLayout container = Adn.container(activity);
        // Binding to a plain container works here too; the idle then logs show before the click.
        ads.get(0).registerViewForInteraction(container, Collections.<View>singletonList(container), null, new GMViewBinder());
        Adn.idle(1);
        container.performClick();
        assertEquals(asList("fetch", "show", "click"), log);
    }

    @Test
    public void huaweiStartsAndLoadsItsNativeAd() throws Exception {
        FragmentActivity activity = Adn.activity();
        // initCustomAdn with HMSCustomerConfig and an app id must return true before the native
        // load.
        assertTrue(GMMediationAdSdk.initCustomAdn(activity, HMSCustomerConfig.class.getName(), "hms-app"));
        GMMediationAdSdk.loadCustomNativeAd(activity, HMSCustomerNative.class.getName(), new GMCustomServiceConfig("hms", "802"), mediation);
        Adn.idle(1);
        assertEquals(asList("fetch"), log);
        assertEquals("CUSTOM_AD_FETCH_SUCCESS", lastEvents(1).get(0));
        // The loaded ad's title contains the code id 802.
        assertTrue(ads.get(0).getTitle().contains("802"));
        TTNativeAdView view = new TTNativeAdView(activity);
        activity.setContentView(view);
        ads.get(0).registerViewForInteraction(view, Collections.<View>singletonList(view), null, new GMViewBinder());
        view.performClick();
        // The empty code id's failure is waited for with Await.until until the fourth entry, after
        // fetch, show and click.
        GMMediationAdSdk.loadCustomNativeAd(activity, HMSCustomerNative.class.getName(), new GMCustomServiceConfig("hms", ""), mediation);
        Await.until(() -> log.size() == 4);
        assertEquals(asList("fetch", "show", "click", "fail"), log);
    }

    @Test
    public void huaweiSplashShowsInTheContainerUntilItsCountdownEnds() throws Exception {
        FragmentActivity activity = Adn.activity();
        FrameLayout container = Adn.container(activity);
        GMMediationAdSdk.CustomSplashListener splash = new GMMediationAdSdk.CustomSplashListener() {
            // The error code is appended to the entry, so the empty code id is expected as "fail
            // -1".
            public void onFailed(GMCustomAdError error) { log.add("fail " + error.getCode()); }
            public void onLoaded() { log.add("load"); }
            public void onShow() { log.add("show"); }
            public void onDismiss() { log.add("dismiss"); }
        };
        GMMediationAdSdk.loadCustomSplashAd(activity, HMSCustomerSplash.class.getName(), new GMCustomServiceConfig("hms", "805"), container, splash);
        // Waits for load and show, then checks the container's text for the splash with code id
        // 805.
        Await.until(() -> log.size() == 2);
        assertTrue(AdViews.INSTANCE.texts(container).contains("华为开屏广告 805"));
        // This wait lets the splash end with dismiss before the failing load is issued.
        Adn.idle(5);
        GMMediationAdSdk.loadCustomSplashAd(activity, HMSCustomerSplash.class.getName(), new GMCustomServiceConfig("hms", ""), container, splash);
        Await.until(() -> log.size() == 4);
        assertEquals(asList("load", "show", "dismiss", "fail -1"), log);
    }

    @Test
    public void vivoStartsAndItsNativeAdIsLoadedShownAndClicked() throws Exception {
        FragmentActivity activity = Adn.activity();
        assertTrue(GMMediationAdSdk.initCustomAdn(activity, VIVOCustomerConfig.class.getName(), "vivo-app"));
        // initCustomAdn with VIVOCustomerConfig also leaves a BKVivoAdImpl in
        // AdImplRegistry.mAdImplList under AdLoader.ADVERTISER_VIVO.
        assertTrue(AdImplRegistry.mAdImplList.get(AdLoader.ADVERTISER_VIVO) instanceof BKVivoAdImpl);
        GMMediationAdSdk.loadCustomNativeAd(activity, VIVOCustomerNative.class.getName(), new GMCustomServiceConfig("vivo", "804"), mediation);
        Await.until(() -> log.size() == 1);
        assertTrue(ads.get(0).getTitle().contains("804"));
        TTNativeAdView view = new TTNativeAdView(activity);
        activity.setContentView(view);
        ads.get(0).registerViewForInteraction(view, Collections.<View>singletonList(view), null, new GMViewBinder());
        Adn.idle(1);
        view.performClick();
        // As in the other native tests, the failing load comes after the click and Await.until
        // waits for the fourth entry.
        GMMediationAdSdk.loadCustomNativeAd(activity, VIVOCustomerNative.class.getName(), new GMCustomServiceConfig("vivo", ""), mediation);
        Await.until(() -> log.size() == 4);
        assertEquals(asList("fetch", "show", "click", "fail"), log);
    }
}

/*
 * Runs the adapter registered under AdLoader.ADVERTISER_GDT through splash, splash fetched ahead,
 * template, native, interstitial, draw and reward-video requests, checking the callback order in
 * an Adn.Calls log. setUp creates the adapter, activity and container before each test; item
 * builds a request for that advertiser, and an empty code id is the failing case. Requests issued
 * back to back before an idle let a failure land between a success's entries, so the order of
 * calls and idles is part of each expectation.
 */
package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.advertisement.splash.BaseSplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The GDT adapter of the platform table, over the GDT SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdTest {
    private BKAdImpl gdt;
    private FragmentActivity activity;
    private FrameLayout container;
    private final Adn.Calls calls = new Adn.Calls();

    @Before
    public void setUp() {
        gdt = Adn.platform(AdLoader.ADVERTISER_GDT);
        activity = Adn.activity();
        container = Adn.container(activity);
    }

    private AdInfoBean.AdPosItem item(String codeId) {
        return Adn.item(AdLoader.ADVERTISER_GDT, codeId);
    }

    @Test
    public void splashShowsInTheContainerAndDrawFails() {
        // Both splashes are requested before any idle, so the empty code id's "fail" lands between
        // the first splash's show and its click.
        gdt.attachSplashView(activity, item("701"), container, "cold", calls);
        gdt.attachSplashView(activity, item(""), container, "cold", calls);
        Adn.idle(1);
        container.getChildAt(0).performClick();
        // The wait ends the countdown with "close"; the draw request then fails at once, giving
        // the last "fail".
        Adn.idle(5);
        gdt.fetchDrawFeedAd(activity, item("701"), calls);
        assertEquals(asList("show", "fail", "click", "close", "fail"), calls.log);
    }

    @Test
    public void splashFetchedAheadShowsLater() {
        // No idle follows the fetch: "fetch" is logged and the splash is available from calls.ad()
        // at once, before the container is added.
        gdt.fetchSplashNativeAd(activity, item("702"), calls);
        BaseSplashAd splash = calls.ad();
        splash.addAdContainer(container);
        splash.showSplashAd(calls);
        Adn.idle(1);
        container.getChildAt(0).performClick();
        assertEquals(asList("fetch", "show", "click"), calls.log);
    }

    @Test
    public void templateAdRendersIntoTheContainer() {
        gdt.attachNativeTemplateAd(activity, item("703"), container, calls);
        Adn.idle(1);
        // The rendered template is container child 0; its child 1 acts as the close control.
        ViewGroup view = (ViewGroup) container.getChildAt(0);
        view.performClick();
        view.getChildAt(1).performClick();
        assertEquals(asList("show", "click", "close"), calls.log);
    }

    @Test
    public void nativeAdBindsToItsContainer() {
        // Both requests go through AdLoader.getInstance(), and the empty code id's fail follows
        // the fetch.
        AdLoader.getInstance().fetchNativeAd(activity, item("704"), calls);
        AdLoader.getInstance().fetchNativeAd(activity, item(""), calls);
        Adn.idle(1);
        CachedNativeAd ad = calls.ad();
        ad.setClickListener(calls);
        NativeAdContainer adContainer = new NativeAdContainer(activity);
        container.addView(adContainer);
        // The NativeAdContainer is added to the layout before binding and is passed as the only
        // clickable view; the null arguments are left unset.
        ad.bindViewWithGDT(activity, adContainer, null, Collections.<View>singletonList(adContainer), null, 5);
        Adn.idle(1);
        adContainer.performClick();
        assertEquals(asList("fetch", "fail", "show", "click"), calls.log);
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        gdt.fetchNativeExpressAd(activity, item("705"), calls);
        Adn.idle(1);
        ((CachedNativeAd) calls.ad()).bindView(activity, 5, calls);
        // The taps give click then close after bindView's show.
        Adn.tapOverlayAndItsButton(activity);
        assertEquals(asList("fetch", "show", "click", "close"), calls.log);
    }

    @Test
    public void rewardVideoRewardsOncePlayed() {
        gdt.fetchRewardVideoAd(activity, item("706"), calls);
        Adn.idle(1);
        ((CachedVideoAd) calls.ad()).show(activity);
        Adn.idle(16);
        assertEquals(asList("create", "load", "show", "complete"), calls.log);
        // After playback the latest recorded event is AD_BOOK_VIEW_VIDEO_EXPOSURE.
        assertEquals("AD_BOOK_VIEW_VIDEO_EXPOSURE", Adn.events().get(Adn.events().size() - 1));
    }
}

/*
 * Runs the adapter registered under AdLoader.ADVERTISER_CSJ through init, splash (attached
 * directly or fetched ahead), banner, template, feed, draw, interstitial and video requests, and
 * checks each callback sequence in an Adn.Calls log. setUp creates the adapter, activity and
 * container per test. Some requests go through AdLoader.getInstance() rather than the adapter. An
 * empty code id is the failing case, and Adn.idle calls set where asynchronous callbacks land, so
 * tests that read log slices by index depend on that order.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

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

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The CSJ adapter of the platform table, over the Pangle SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CsjAdTest {
    private BKAdImpl csj;
    private FragmentActivity activity;
    private FrameLayout container;
    private final Adn.Calls calls = new Adn.Calls();

    @Before
    public void setUp() {
        csj = Adn.platform(AdLoader.ADVERTISER_CSJ);
        activity = Adn.activity();
        container = Adn.container(activity);
    }

    private AdInfoBean.AdPosItem item(String codeId) {
        return Adn.item(AdLoader.ADVERTISER_CSJ, codeId);
    }

    @Test
    public void initNeedsAnAppId() {
        // init returns true for a non-empty app id and false for an empty one.
        assertTrue(csj.init(activity, "5001"));
        assertFalse(csj.init(activity, ""));
    }

    @Test
    public void splashShowsInTheContainerUntilItsCountdownEnds() {
        csj.attachSplashView(activity, item("887"), container, "logo", calls);
        Adn.idle(1);
        container.getChildAt(0).performClick();
        Adn.idle(5);
        // The first splash is checked on its own before the failing one is attached, so "fail"
        // must land at index 3.
        assertEquals(asList("show", "click", "close"), calls.log);
        csj.attachSplashView(activity, item(""), container, "logo", calls);
        Adn.idle(1);
        assertEquals("fail", calls.log.get(3));
    }

    @Test
    public void splashFetchedAheadShowsLater() {
        // fetchSplashNativeAd only fetches; the container is given later through addAdContainer,
        // and showSplashAd is called after that so the splash view becomes container child 0 for
        // the click.
        csj.fetchSplashNativeAd(activity, item("887"), calls);
        Adn.idle(1);
        BaseSplashAd splash = calls.ad();
        splash.addAdContainer(container);
        splash.showSplashAd(calls);
        Adn.idle(1);
        container.getChildAt(0).performClick();
        assertEquals(asList("fetch", "show", "click"), calls.log);
    }

    @Test
    public void bannerShowsAndTemplateFails() {
        csj.attachBannerView(activity, item("945"), container, calls);
        Adn.idle(1);
        container.getChildAt(0).performClick();
        // The template request fails with the same code id that worked for the banner, and it is
        // logged without any idle.
        csj.attachNativeTemplateAd(activity, item("945"), container, calls);
        assertEquals(asList("show", "click", "fail"), calls.log);
    }

    @Test
    public void feedAndDrawAdsBindToTheContainer() {
        // All three requests are issued before the idle, so their results arrive together: two
        // fetches, then the empty code id's fail.
        AdLoader.getInstance().fetchNativeAd(activity, item("946"), calls);
        AdLoader.getInstance().fetchDrawFeedAd(activity, item("947"), calls);
        AdLoader.getInstance().fetchNativeAd(activity, item(""), calls);
        Adn.idle(1);
        assertEquals(asList("fetch", "fetch", "fail"), calls.log);
        CachedNativeAd ad = calls.ad();
        // calls.ad() yields the draw ad, the later of the two successes, as its title carries 947.
        assertTrue(ad.mTitle.contains("947"));
        ad.setClickListener(calls);
        // Binding adds show at index 3 and the container click adds click at index 4, after the
        // three fetch-stage entries.
        ad.bindView(container, 5);
        Adn.idle(1);
        container.performClick();
        assertEquals(asList("show", "click"), calls.log.subList(3, 5));
    }

    @Test
    public void interstitialNeedsItsSizeAndShowsOverTheActivity() {
        AdInfoBean.AdPosItem item = item("948");
        // The first request is made before localAdWidth and localAdHeight are set and is logged as
        // "fail"; the same item with 300 by 450 then fetches.
        csj.fetchNativeExpressAd(activity, item, calls);
        item.localAdWidth = 300;
        item.localAdHeight = 450;
        csj.fetchNativeExpressAd(activity, item, calls);
        Adn.idle(1);
        ((CachedNativeAd) calls.ad()).bindView(activity, 5, calls);
        // The taps over the activity give click then close, after the show logged by bindView.
        Adn.tapOverlayAndItsButton(activity);
        assertEquals(asList("fail", "fetch", "show", "click", "close"), calls.log);
    }

    @Test
    public void rewardVideoRewardsOncePlayedAndCountsItsShow() {
        csj.fetchRewardVideoAd(activity, item("949"), calls);
        // Both fetches are issued before any idle, so the two create entries precede both load
        // entries.
        csj.fetchFullScreenVideoAd(activity, item("950"), calls);
        Adn.idle(1);
        assertEquals(asList("create", "create", "load", "load"), calls.log);
        ((CachedVideoAd) calls.ad()).show(activity);
        // The exposure event is recorded as soon as show is called, before any idle.
        assertEquals("AD_BOOK_VIEW_VIDEO_EXPOSURE", Adn.events().get(Adn.events().size() - 1));
        Adn.idle(16);
        // Indices 4 and 5 hold show and complete of the video that calls.ad() returned, after the
        // four fetch-stage entries.
        assertEquals(asList("show", "complete"), calls.log.subList(4, 6));
    }
}

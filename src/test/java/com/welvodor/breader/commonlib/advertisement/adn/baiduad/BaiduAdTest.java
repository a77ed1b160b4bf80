/*
 * Runs the adapter that Adn.platform returns for AdLoader.ADVERTISER_BAIDU through splash, banner,
 * draw, template, native and reward-video requests, and checks the exact order of callbacks
 * written to an Adn.Calls log. setUp builds a fresh adapter, activity and container before each
 * test, and item wraps a code id for that advertiser, with an empty code id as the failing case.
 * Where each Adn.idle call sits decides where the adapter's later callbacks fall in the log.
 */
package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The Baidu adapter of the platform table, over the older Baidu SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdTest {
    private BKAdImpl baidu;
    private FragmentActivity activity;
    private FrameLayout container;
    /**
     * Passed as the listener to every request in a test and compared whole, so any extra, missing
     * or reordered callback fails the assertion.
     */
    private final Adn.Calls calls = new Adn.Calls();

    @Before
    public void setUp() {
        baidu = Adn.platform(AdLoader.ADVERTISER_BAIDU);
        activity = Adn.activity();
        container = Adn.container(activity);
    }

    private AdInfoBean.AdPosItem item(String codeId) {
        return Adn.item(AdLoader.ADVERTISER_BAIDU, codeId);
    }

    @Test
    public void splashShowsInTheContainerUntilItsCountdownEnds() {
        // The empty code id is attached only after the first splash's wait, so its "fail" is the
        // fourth entry rather than falling between show and close.
        baidu.attachSplashView(activity, item("601"), container, "cold", calls);
        Adn.idle(1);
        // Container child 0 is the splash view; clicking it logs "click", and the wait after it
        // gives "close".
        container.getChildAt(0).performClick();
        Adn.idle(5);
        baidu.attachSplashView(activity, item(""), container, "cold", calls);
        Adn.idle(1);
        assertEquals(asList("show", "click", "close", "fail"), calls.log);
    }

    @Test
    public void bannerShowsAndClosesWhileDrawAndTemplateFail() {
        baidu.attachBannerView(activity, item("602"), container, calls);
        Adn.idle(1);
        // The banner sits two levels down, child 0 of container child 0; child 1 of that panel
        // acts as the close control and logs "close".
        ViewGroup panel = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        panel.performClick();
        panel.getChildAt(1).performClick();
        // Draw and template requests fail even with a valid code id, and no idle follows, so both
        // "fail" entries are logged during the calls themselves.
        baidu.fetchDrawFeedAd(activity, item("602"), calls);
        baidu.attachNativeTemplateAd(activity, item("602"), container, calls);
        assertEquals(asList("show", "click", "close", "fail", "fail"), calls.log);
    }

    @Test
    public void nativeAdBindsToItsContainer() {
        // A helper shared with the other adapters does the fetching, binding and tapping; the
        // failing fetch shows up as the second entry.
        Adn.nativeAdBoundAndTapped(activity, container, calls, AdLoader.ADVERTISER_BAIDU, "603");
        assertEquals(asList("fetch", "fail", "show", "click"), calls.log);
    }

    @Test
    public void rewardVideoRewardsOncePlayed() {
        baidu.fetchRewardVideoAd(activity, item("604"), calls);
        Adn.idle(1);
        ((CachedVideoAd) calls.ad()).show(activity);
        Adn.idle(16);
        assertEquals(asList("create", "load", "show", "complete"), calls.log);
    }
}

/*
 * Drives the PDD adapter through its feed and splash paths, appending every callback to one shared
 * Adn.Calls log and asserting the exact order of its entries. setUp gets the adapter from
 * Adn.platform, plus an activity and a container that both tests bind into. The splash test needs
 * the adapter object itself so it can call fetchSplashAd directly.
 */
package com.welvodor.breader.commonlib.advertisement.adn.pddad;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The PDD adapter of the platform table, over the PDD SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PddAdTest {
    /**
     * Assigned from Adn.platform for the PDD advertiser id; only the splash test calls it
     * directly.
     */
    private BKPDDAdImpl pdd;
    private FragmentActivity activity;
    private FrameLayout container;
    private final Adn.Calls calls = new Adn.Calls();

    @Before
    public void setUp() {
        pdd = Adn.platform(AdLoader.ADVERTISER_PDD);
        activity = Adn.activity();
        container = Adn.container(activity);
    }

    @Test
    public void feedAdCountsItsShowAndClick() {
        CachedNativeAd ad = Adn.nativeAdBoundAndTapped(activity, container, calls, AdLoader.ADVERTISER_PDD, "101");
        assertEquals(asList("fetch", "fail", "show", "click"), calls.log);
        // Besides the callback order, the bound ad's stat params must hold pdd_dp as the string
        // "false".
        assertEquals("false", ad.adPosItem.statParams.get("pdd_dp"));
    }

    @Test
    public void splashFetchedAheadShowsAndIsClosedAfterSevenSeconds() {
        AdInfoBean.AdPosItem item = Adn.item(AdLoader.ADVERTISER_PDD, "102");
        pdd.fetchSplashAd(activity, new PDDSplashCacheAd(item), item, calls);
        Adn.idle(1);
        ((SplashCacheAd) calls.ad()).bindSplashView(activity, container, 5, calls);
        Adn.idle(1);
        // The tap on the splash view's first child is logged as a close, not a click. A second
        // close entry appears only after Adn.idle(7), so the log is checked on both sides of it.
        container.getChildAt(0).performClick();
        assertEquals(asList("fetch", "show", "close"), calls.log);
        Adn.idle(7);
        assertEquals(asList("fetch", "show", "close", "close"), calls.log);
    }
}

/*
 * Tests the ADVERTISER_XIAOMI platform implementation, taken from the Adn helper, with
 * Robolectric, checking the ordered callback log for a splash, a native ad fetched through the
 * loader, and a reward video.
 */
package com.welvodor.breader.miad;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The Xiaomi adapter of the platform table, over the MiMo SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MiAdTest {
    private BKAdImpl mi;
    private FragmentActivity activity;
    private FrameLayout container;
    private final Adn.Calls calls = new Adn.Calls();

    @Before
    public void setUp() {
        mi = Adn.platform(AdLoader.ADVERTISER_XIAOMI);
        activity = Adn.activity();
        container = Adn.container(activity);
    }

    @Test
    public void splashShowsInTheContainer() {
        // The splash goes into the container. After idling its first child is tapped, and more
        // idling brings close.
        mi.attachSplashView(activity, Adn.item(AdLoader.ADVERTISER_XIAOMI, "401"), container, "logo", calls);
        Adn.idle(1);
        container.getChildAt(0).performClick();
        Adn.idle(5);
        assertEquals(asList("show", "click", "close"), calls.log);
    }

    @Test
    public void nativeAdOfTheLoaderBindsToTheContainer() {
        // Adn.nativeAdBoundAndTapped runs the whole native flow for code id 402, and the log
        // expected from it has fail between fetch and show.
        Adn.nativeAdBoundAndTapped(activity, container, calls, AdLoader.ADVERTISER_XIAOMI, "402");
        assertEquals(asList("fetch", "fail", "show", "click"), calls.log);
    }

    @Test
    public void rewardVideoPlaysOnceLoaded() {
        mi.fetchRewardVideoAd(activity, Adn.item(AdLoader.ADVERTISER_XIAOMI, "403"), calls);
        Adn.idle(16);
        // Unlike the ADVERTISER_KUAISHOU reward video, this one logs load between create and show.
        assertEquals(asList("create", "load", "show", "complete"), calls.log);
    }
}

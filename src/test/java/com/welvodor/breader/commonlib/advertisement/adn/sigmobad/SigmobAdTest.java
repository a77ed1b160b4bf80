/*
 * Exercises the Sigmob adapter's native, interstitial and reward video paths through the AdLoader
 * singleton rather than the adapter object. Every callback is appended to one Adn.Calls log, and
 * each test asserts that log's exact order.
 */
package com.welvodor.breader.commonlib.advertisement.adn.sigmobad;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The Sigmob adapter of the platform table, reached through the loader, over the Sigmob SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SigmobAdTest {
    private FragmentActivity activity;
    private FrameLayout container;
    private final Adn.Calls calls = new Adn.Calls();

    @Before
    public void setUp() {
        // The returned adapter is not kept, because every test reaches it through
        // AdLoader.getInstance().
        Adn.platform(AdLoader.ADVERTISER_SIGMOB);
        activity = Adn.activity();
        container = Adn.container(activity);
    }

    @Test
    public void nativeAdBindsToTheContainer() {
        Adn.nativeAdBoundAndTapped(activity, container, calls, AdLoader.ADVERTISER_SIGMOB, "901");
        assertEquals(asList("fetch", "fail", "show", "click"), calls.log);
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        AdLoader.getInstance().fetchInterstitialFullAd(activity, Adn.item(AdLoader.ADVERTISER_SIGMOB, "902"), calls);
        Adn.idle(1);
        ((CachedNativeAd) calls.ad()).bindView(activity, 5, calls);
        // The ad binds over the activity rather than into a container, so the tap goes through the
        // overlay helper; afterwards the log must end with click and then close.
        Adn.tapOverlayAndItsButton(activity);
        assertEquals(asList("fetch", "show", "click", "close"), calls.log);
    }

    @Test
    public void rewardVideoFetchedAheadTellsItsPlay() {
        AdLoader.getInstance().attachVideoAd(activity, Adn.item(AdLoader.ADVERTISER_SIGMOB, "903"), false, calls);
        Adn.idle(1);
        ((CachedVideoAd) calls.ad()).show(activity);
        Adn.idle(16);
        // A second fetch with an empty slot code must end the log with a fail entry. The earlier
        // play, given Adn.idle(16) to run, must have added two complete entries after show.
        AdLoader.getInstance().attachVideoAd(activity, Adn.item(AdLoader.ADVERTISER_SIGMOB, ""), false, calls);
        Adn.idle(1);
        assertEquals(asList("fetch", "show", "complete", "complete", "fail"), calls.log);
    }
}

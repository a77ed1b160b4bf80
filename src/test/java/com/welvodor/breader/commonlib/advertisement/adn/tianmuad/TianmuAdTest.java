/*
 * Checks that a Tianmu native ad binds and is tapped with the fetch, fail, show, click log. It
 * then checks that reporting a bidding win appends an event to Adn.events().
 */
package com.welvodor.breader.commonlib.advertisement.adn.tianmuad;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The Tianmu adapter of the platform table, over the Tianmu SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TianmuAdTest {
    @Test
    public void nativeAdBindsAndReportsItsBid() {
        Adn.platform(AdLoader.ADVERTISER_TIANMU);
        FragmentActivity activity = Adn.activity();
        FrameLayout container = Adn.container(activity);
        Adn.Calls calls = new Adn.Calls();
        CachedNativeAd ad = Adn.nativeAdBoundAndTapped(activity, container, calls, AdLoader.ADVERTISER_TIANMU, "801");
        assertEquals(asList("fetch", "fail", "show", "click"), calls.log);
        // reportBiddingWinResult(12, 10) is judged only by the newest entry of Adn.events(), read
        // at size minus one, which must be the bidding result event name.
        ad.reportBiddingWinResult(12, 10);
        assertEquals("THRIAD_ADN_BIDDING_RESULT", Adn.events().get(Adn.events().size() - 1));
    }
}

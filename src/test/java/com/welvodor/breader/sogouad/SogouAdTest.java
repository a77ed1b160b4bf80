/*
 * Tests the ADVERTISER_SOGOU platform implementation, taken from the Adn helper, with Robolectric.
 * The splash is tapped through a nested frame, then closes and starts the activity named by its
 * class-name argument. A native ad fetched for a 16:9 position binds and is clicked, while reward
 * video and banner requests for the same item each fail.
 */
package com.welvodor.breader.sogouad;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;
import com.welvodor.breader.commonlib.advertisement.callback.NativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Sogou adapter of the platform table, over the Sogou SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SogouAdTest {
    private BKAdImpl sogou;
    private FragmentActivity activity;
    private FrameLayout container;
    private final Adn.Calls calls = new Adn.Calls();

    @Before
    public void setUp() {
        sogou = Adn.platform(AdLoader.ADVERTISER_SOGOU);
        activity = Adn.activity();
        container = Adn.container(activity);
    }

    @Test
    public void splashShowsThenOpensTheNextScreen() {
        sogou.attachSplashView(activity, Adn.item(AdLoader.ADVERTISER_SOGOU, "501"), container, "com.example.Home", calls);
        Adn.idle(1);
        ((FrameLayout) container.getChildAt(0)).getChildAt(0).performClick();
        Adn.idle(5);
        assertEquals(asList("show", "click", "close"), calls.log);
        // After closing, the splash starts the activity named by its fourth argument.
        assertEquals("com.example.Home", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeAdInTheSlotsProportionWhileVideosAndBannersFail() {
        AdInfoBean.AdPosItem item = Adn.item(AdLoader.ADVERTISER_SOGOU, "502");
        // The proportion is set on the item before the fetch.
        item.proportion = "16:9";
        sogou.fetchNativeAd(activity, item, (NativeAdCallback) calls);
        Adn.idle(1);
        CachedNativeAd ad = calls.ad();
        ad.setClickListener(calls);
        ad.bindView(activity, container, 5);
        container.performClick();
        // The same item is reused for video and banner, and both report fail without idling.
        sogou.fetchRewardVideoAd(activity, item, calls);
        sogou.attachBannerView(activity, item, container, calls);
        assertEquals(asList("fetch", "show", "click", "fail", "fail"), calls.log);
    }
}

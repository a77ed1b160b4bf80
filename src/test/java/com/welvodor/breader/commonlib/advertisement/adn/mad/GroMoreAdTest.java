/*
 * Runs the adapter registered under AdLoader.ADVERTISER_GROMORE through native, splash and video
 * requests, checking the callback order in an Adn.Calls log. setUp creates the adapter, activity
 * and container per test. The native test asks before any idle and checks that the item keeps the
 * code id the adapter resolved; the splash test idles first. Videos show after loading without a
 * show call from the test.
 */
package com.welvodor.breader.commonlib.advertisement.adn.mad;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The GroMore mediation adapter of the platform table, over the GroMore SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroMoreAdTest {
    private BKAdImpl mad;
    private FragmentActivity activity;
    private FrameLayout container;
    private final Adn.Calls calls = new Adn.Calls();

    @Before
    public void setUp() {
        mad = Adn.platform(AdLoader.ADVERTISER_GROMORE);
        activity = Adn.activity();
        container = Adn.container(activity);
    }

    private AdInfoBean.AdPosItem item(String codeId) {
        return Adn.item(AdLoader.ADVERTISER_GROMORE, codeId);
    }

    @Test
    public void nativeAdAskedBeforeTheSettingsComeWithThemAndKeepsTheRealCodeId() {
        AdInfoBean.AdPosItem item = item("701");
        AdLoader.getInstance().fetchNativeAd(activity, item, calls);
        Adn.idle(1);
        // For code id 701 the item's cachedRealCodeId is set to "gm-701" by the time the fetch has
        // completed.
        assertEquals("gm-701", item.cachedRealCodeId);
        CachedNativeAd ad = calls.ad();
        ad.setClickListener(calls);
        ad.bindView(activity, container, 5);
        Adn.idle(1);
        container.performClick();
        assertEquals(asList("fetch", "show", "click"), calls.log);
    }

    @Test
    public void splashShowsInTheContainer() {
        // Idles before any request, unlike the native test, so the splashes are asked only after
        // what setup queued has run.
        Adn.idle(1);
        mad.attachSplashView(activity, item("702"), container, "app", calls);
        // The empty code id is attached before the idle, so its "fail" falls between the first
        // splash's show and click.
        mad.attachSplashView(activity, item(""), container, "app", calls);
        Adn.idle(1);
        container.getChildAt(0).performClick();
        Adn.idle(5);
        assertEquals(asList("show", "fail", "click", "close"), calls.log);
    }

    @Test
    public void videosPlayOnceCached() {
        mad.fetchRewardVideoAd(activity, item("703"), calls);
        mad.fetchFullScreenVideoAd(activity, item("704"), calls);
        Adn.idle(16);
        // Two creates, then a load followed by a show for each ad; no show is called by the test.
        assertEquals(asList("create", "create", "load", "show", "load", "show"), calls.log.subList(0, 6));
        // The two completes come only after both videos have shown.
        assertEquals(asList("complete", "complete"), calls.log.subList(6, 8));
    }
}

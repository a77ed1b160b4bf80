/*
 * Tests the ADVERTISER_KUAISHOU platform implementation, taken from the shared Adn helper, with
 * Robolectric. Each test drives one ad form through a fresh activity and container. It then
 * compares the ordered callback names in Adn.Calls, checked only after Adn.idle calls. The last
 * test adds and removes the content fragment of the app's loader, and its host request hears play
 * and then pause.
 */
package com.welvodor.breader.kuaishouad;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.AdSdkLoader;
import com.welvodor.breader.commonlib.advertisement.FragmentAdRequest;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The Kuaishou adapter of the platform table, over the Kuaishou SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KuaishouAdTest {
    private BKAdImpl ks;
    private FragmentActivity activity;
    private FrameLayout container;
    /**
     * One instance receives every callback in a test and logs their names in order. calls.ad()
     * hands back a fetched ad.
     */
    private final Adn.Calls calls = new Adn.Calls();

    @Before
    public void setUp() {
        ks = Adn.platform(AdLoader.ADVERTISER_KUAISHOU);
        activity = Adn.activity();
        container = Adn.container(activity);
    }

    private AdInfoBean.AdPosItem item(String codeId) {
        return Adn.item(AdLoader.ADVERTISER_KUAISHOU, codeId);
    }

    @Test
    public void initNeedsAnAppId() {
        // An empty app id makes init report false.
        assertFalse(ks.init(activity, ""));
    }

    @Test
    public void splashFragmentShowsInTheContainer() {
        // This splash takes the container's id, not the view.
        ks.attachSplashView(activity, item("501"), container.getId(), "cold", calls);
        Adn.idle(1);
        container.getChildAt(0).performClick();
        Adn.idle(5);
        // Code id 0 makes the second splash fail, which adds fail after the first splash's show,
        // click and close.
        ks.attachSplashView(activity, item("0"), container.getId(), "cold", calls);
        Adn.idle(1);
        assertEquals(asList("show", "click", "close", "fail"), calls.log);
    }

    @Test
    public void nativeAndDrawAdsBindToTheContainer() {
        // The native request goes through the AdLoader singleton, not ks. Fail leads the log, so
        // the empty-id draw request fails before both fetches are reported, even though it was
        // made last.
        AdLoader.getInstance().fetchNativeAd(activity, item("502"), calls);
        ks.fetchDrawFeedAd(activity, item("503"), calls);
        ks.fetchDrawFeedAd(activity, item(""), calls);
        Adn.idle(1);
        CachedNativeAd draw = calls.ad();
        draw.setClickListener(calls);
        // The bound ad view becomes the container's first child, and tapping it after idling gives
        // show then click.
        draw.bindView(container, 5);
        Adn.idle(1);
        container.getChildAt(0).performClick();
        assertEquals(asList("fail", "fetch", "fetch", "show", "click"), calls.log);
    }

    @Test
    public void videosPlayOnceLoaded() {
        ks.fetchRewardVideoAd(activity, item("504"), calls);
        ks.fetchFullScreenVideoAd(activity, item("505"), calls);
        Adn.idle(16);
        // Callbacks come grouped by phase, not by ad: both creates, then both shows, then both
        // completes.
        assertEquals(asList("create", "create", "show", "show", "complete", "complete"), calls.log);
    }

    @Test
    public void contentPageOfTheAppsLoaderTellsItsHost() {
        List<String> heard = new ArrayList<>();
        Fragment page = AdSdkLoader.getInstance().getFragment(new FragmentAdRequest() {
            public void onVideoPlay() { heard.add("play"); }
            public void onPagePause() { heard.add("pause"); }
        });
        // commitNow adds and then removes the page at once, and the host hears play before pause.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertEquals(asList("play", "pause"), heard);
    }
}

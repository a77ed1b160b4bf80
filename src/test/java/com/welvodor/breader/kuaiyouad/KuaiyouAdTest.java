/*
 * Tests the ADVERTISER_KUAIYOU platform implementation, taken from the Adn helper, with
 * Robolectric, each test checking the ordered callback log in Adn.Calls. The splash is given the
 * container view and a class name. It shows a panel that logs click when tapped, and the panel's
 * second child closes it. A full-screen video request fails at once. A native request stores its
 * manager on the position item and binds to the container.
 */
package com.welvodor.breader.kuaiyouad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;
import com.welvodor.breader.commonlib.advertisement.callback.NativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.RewardVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The Kuaiyou (AdView) adapter of the platform table, over the AdView SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KuaiyouAdTest {
    private BKAdImpl kuaiyou;
    private FragmentActivity activity;
    private FrameLayout container;
    private final Adn.Calls calls = new Adn.Calls();

    @Before
    public void setUp() {
        kuaiyou = Adn.platform(AdLoader.ADVERTISER_KUAIYOU);
        activity = Adn.activity();
        container = Adn.container(activity);
    }

    @Test
    public void splashOfTheAppShowsUntilSkipped() {
        kuaiyou.attachSplashView(activity, Adn.item(AdLoader.ADVERTISER_KUAIYOU, "601"), container, "com.example.Home", calls);
        Adn.idle(1);
        ViewGroup panel = (ViewGroup) container.getChildAt(0);
        panel.performClick();
        // Child 1 of the panel is the control that closes the splash and logs close.
        panel.getChildAt(1).performClick();
        assertEquals(asList("show", "click", "close"), calls.log);
    }

    @Test
    public void fullScreenVideoIsAnsweredThroughTheLoader() {
        // The cast picks the RewardVideoAdCallback overload. The request fails with no idling.
        kuaiyou.fetchFullScreenVideoAd(activity, Adn.item(AdLoader.ADVERTISER_KUAIYOU, "603"), (RewardVideoAdCallback) calls);
        assertEquals(asList("fail"), calls.log);
    }

    @Test
    public void nativeAdKeepsItsManagerWithTheItem() {
        AdInfoBean.AdPosItem item = Adn.item(AdLoader.ADVERTISER_KUAIYOU, "602");
        kuaiyou.fetchNativeAd(activity, item, (NativeAdCallback) calls);
        // The empty code id fails, and the log shows it after the fetch of 602.
        kuaiyou.fetchNativeAd(activity, Adn.item(AdLoader.ADVERTISER_KUAIYOU, ""), (NativeAdCallback) calls);
        Adn.idle(1);
        // The successful request leaves its manager in the item's kuaiYouNativeManager field.
        assertNotNull(item.kuaiYouNativeManager);
        CachedNativeAd ad = calls.ad();
        ad.setClickListener(calls);
        // This bindView also takes the activity, and a tap on the container itself counts as the
        // ad click.
        ad.bindView(activity, container, 5);
        container.performClick();
        assertEquals(asList("fetch", "fail", "show", "click"), calls.log);
    }
}

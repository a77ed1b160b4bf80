/*
 * Runs the adapter registered under AdLoader.ADVERTISER_HUAWEI, with the manufacturer set through
 * ShadowBuild, through a splash loaded into a SplashView and a native ad bound to a NativeView.
 * Each test checks the callback order in an Adn.Calls log, and the native test also checks a
 * recorded event. The native fetch is waited for with Adn.await on the log size rather than with
 * an idle.
 */
package com.welvodor.breader.commonlib.advertisement.adn.hwad;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.splash.SplashView;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The Huawei adapter of the platform table on a Huawei device, over the HMS Ads stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HwAdTest {
    private BKHwAdImpl hw;
    private FragmentActivity activity;
    private final Adn.Calls calls = new Adn.Calls();

    @Before
    public void setUp() {
        // Set before Adn.platform, so the adapter is created while Build reports that
        // manufacturer.
        ShadowBuild.setManufacturer("HUAWEI");
        hw = Adn.platform(AdLoader.ADVERTISER_HUAWEI);
        activity = Adn.activity();
    }

    @Test
    public void splashLoadsIntoItsSplashView() {
        SplashView splashView = new SplashView(activity);
        activity.setContentView(splashView);
        // This adapter's attachSplashView takes no mode string, and its log starts with "load"
        // before "show".
        hw.attachSplashView(activity, Adn.item(AdLoader.ADVERTISER_HUAWEI, "201"), splashView, calls);
        Adn.idle(1);
        splashView.getChildAt(0).performClick();
        Adn.idle(5);
        assertEquals(asList("load", "show", "click", "close"), calls.log);
    }

    @Test
    public void nativeAdShowsInItsNativeView() throws Exception {
        AdLoader.getInstance().fetchNativeAd(activity, Adn.item(AdLoader.ADVERTISER_HUAWEI, "202"), calls);
        // Waits until one entry is logged, since the fetch result is not counted on after an idle
        // alone.
        Adn.await(calls, 1);
        CachedNativeAd ad = calls.ad();
        ad.setClickListener(calls);
        NativeView view = new NativeView(activity);
        activity.setContentView(view);
        ad.bindView(view, 5);
        Adn.idle(1);
        view.performClick();
        assertEquals(asList("fetch", "show", "click"), calls.log);
        // BOOK_VIEW_HW_FLOAT_AD is third from last, so two more events are recorded after it by
        // the time of the click.
        assertEquals("BOOK_VIEW_HW_FLOAT_AD", Adn.events().get(Adn.events().size() - 3));
    }
}

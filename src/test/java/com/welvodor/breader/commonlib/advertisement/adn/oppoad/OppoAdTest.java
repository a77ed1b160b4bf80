/*
 * Runs the adapter registered under AdLoader.ADVERTISER_OPPO, with the manufacturer set through
 * ShadowBuild, through SDK start-up, a native ad under a daily load limit, an interstitial and a
 * splash. setUp creates the adapter, activity and container per test, and each test checks the
 * callback order in an Adn.Calls log. Native and interstitial requests go through
 * AdLoader.getInstance() and are waited for with Adn.await on the log size. The limit comes from
 * an app config stored with PreferenceUtils before the first fetch.
 */
package com.welvodor.breader.commonlib.advertisement.adn.oppoad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.config.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Collections;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The OPPO adapter of the platform table on an OPPO device, over the OPPO SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OppoAdTest {
    private BKOppoAdImpl oppo;
    private FragmentActivity activity;
    private FrameLayout container;
    private final Adn.Calls calls = new Adn.Calls();

    @Before
    public void setUp() {
        // Set before Adn.platform, so the adapter is created while Build reports that
        // manufacturer.
        ShadowBuild.setManufacturer("OPPO");
        oppo = Adn.platform(AdLoader.ADVERTISER_OPPO);
        activity = Adn.activity();
        container = Adn.container(activity);
    }

    private AdInfoBean.AdPosItem item(String codeId) {
        return Adn.item(AdLoader.ADVERTISER_OPPO, codeId);
    }

    @Test
    public void initThroughTheLoaderStartsTheSdk() {
        Adn.idle(1);
        // Setup plus one idle is enough for MobAdManager to report isSupportedMobile as true.
        assertTrue(MobAdManager.getInstance().isSupportedMobile());
    }

    @Test
    public void nativeAdBindsToTheSdkContainerWithinTheDailyLimit() throws Exception {
        // Stores an app config whose adLoadLimit entry "128" is 1 before any fetch, so the second
        // fetch of code id 301 is logged as "fail".
        PreferenceUtils.setPreferences(ConfigManager.KEY_APP_CONFIG, "{\"adLoadLimit\":{\"128\":1}}");
        AdLoader.getInstance().fetchNativeAd(activity, item("301"), calls);
        Adn.await(calls, 1);
        AdLoader.getInstance().fetchNativeAd(activity, item("301"), calls);
        // The second wait is for two entries, the fetch and the refused fetch.
        Adn.await(calls, 2);
        CachedNativeAd ad = calls.ad();
        ad.setClickListener(calls);
        NativeAdvanceContainer adContainer = new NativeAdvanceContainer(activity);
        container.addView(adContainer);
        // The NativeAdvanceContainer is added to the layout before binding and is passed as the
        // only clickable view.
        ad.bindViewWithOPPO(activity, adContainer, null, Collections.<View>singletonList(adContainer), 5);
        Adn.idle(1);
        adContainer.performClick();
        assertEquals(asList("fetch", "fail", "show", "click"), calls.log);
    }

    @Test
    public void interstitialShowsOverTheActivity() throws Exception {
        // The interstitial is fetched through fetchInterstitialFullAd, then shown with bindView
        // over the activity; the taps give click then close.
        AdLoader.getInstance().fetchInterstitialFullAd(activity, item("302"), calls);
        Adn.await(calls, 1);
        ((CachedNativeAd) calls.ad()).bindView(activity, 5, calls);
        Adn.tapOverlayAndItsButton(activity);
        assertEquals(asList("fetch", "show", "click", "close"), calls.log);
    }

    @Test
    public void splashShowsUntilItsCountdownEnds() {
        oppo.attachSplashView(activity, item("303"), container, calls);
        Adn.idle(1);
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1).performClick();
        Adn.idle(5);
        assertEquals(asList("show", "click", "close"), calls.log);
    }
}

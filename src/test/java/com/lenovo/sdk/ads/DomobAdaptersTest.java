/*
 * Runs the Domob-backed banner, interstitial and native adapters inside a plain Robolectric
 * activity after AdSdkInitializer.init2, recording callbacks in one list. onEvent stores the event
 * type, or the type and error code joined by a space when there is an error. onLoadResult stores
 * the first loaded ad so a test can take it out again. Each test compares the whole list, so both
 * the order and the count of events matter.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.domob.sdk.platform.DMAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Banner, interstitial and native ads through the Domob network, after the SDK's privacy-gated init. */
@RunWith(RobolectricTestRunner.class)
public class DomobAdaptersTest {
    private final List<Object> heard = new ArrayList<>();
    private final AdEventListener listener = new AdEventListener() {
        public void onEvent(AdEvent2 event) {
            // Mixing integer types and "type code" strings lets one list assertion cover successes
            // and failures, e.g. "102 40001".
            heard.add(event.getError() == null ? event.getType() : event.getType() + " " + event.getError().code);
        }

        public void onLoadResult(LoadResult result) {
            heard.add(result.getAds().get(0));
        }
    };
    private Activity activity;
    private FrameLayout container;

    /**
     * Runs before each test: initializes the SDK, then gives every test a fresh activity whose
     * content is an empty FrameLayout for ads to fill.
     */
    @Before
    public void setUp() {
        AdSdkInitializer.init2(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Only the placement id is set; a banner placed with "banner-150" reports an eCPM of 150, and
     * an empty id fails the load.
     */
    private AdRequest request(String placementId) {
        AdRequest request = new AdRequest();
        request.placementId = placementId;
        return request;
    }

    @Test
    public void initHandsTheSdkThePrivacyGatedPermissions() {
        // The SDK's permission config is the shared AdPermissionConfig instance, so whatever it
        // returns is what the SDK sees.
        assertSame(AdPermissionConfig.getInstance(), DMAdSdk.getInstance().getConfig().getPermission());
        PrivacySettings privacy = PrivacySettings.getInstance();
        privacy.canUsePhoneState = false;
        privacy.devImei = "imei-1";
        privacy.oaid = "oaid-1";
        AdPermissionConfig permission = AdPermissionConfig.getInstance();
        // The getters follow the current PrivacySettings fields rather than values taken at init.
        // With canUsePhoneState false, both phone state and Android ID read false, and setting it
        // true is seen at once. OAID access reads false here, while the OAID value itself is still
        // returned.
        assertFalse(permission.isCanGetPhoneState());
        assertFalse(permission.isCanGetAndroidId());
        assertEquals("imei-1", permission.getImei());
        assertFalse(permission.isCanGetOAID());
        assertEquals("oaid-1", permission.getOAID());
        privacy.canUsePhoneState = true;
        assertTrue(permission.isCanGetPhoneState());
    }

    @Test
    public void bannerShowsInTheContainerAndCloses() {
        BannerAd banner = new BannerAd(activity, container, request("banner-150"));
        banner.listener = listener;
        banner.startLoad();
        shadowOf(Looper.getMainLooper()).idle();
        // The loaded banner is the container's first child. Clicking its children 0 and 1 brings
        // the list from 101 to 101, 104, 105, 106.
        ViewGroup view = (ViewGroup) container.getChildAt(0);
        view.getChildAt(0).performClick();
        view.getChildAt(1).performClick();
        assertEquals(List.of(101, 104, 105, 106), heard);
        assertEquals(150, banner.getECPM());

        heard.clear();
        // An empty placement id produces a single event, 102 with error code 40001, and nothing
        // else.
        BannerAd empty = new BannerAd(activity, container, request(""));
        empty.listener = listener;
        empty.startLoad();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("102 40001"), heard);
    }

    @Test
    public void interstitialShowsOverTheScreenAndCloses() {
        InterstitialAdView interstitial = new InterstitialAdView(activity, request("inter-1"));
        interstitial.adListener = listener;
        interstitial.loadAD();
        shadowOf(Looper.getMainLooper()).idle();
        // showAD is idled on its own so the dialog exists before it is looked up. The ad view is
        // the first child of the dialog's content frame, and clicking its second child leaves the
        // dialog no longer showing.
        interstitial.showAD();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup view = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        view.getChildAt(0).performClick();
        view.getChildAt(1).performClick();
        // Unlike the banner, the interstitial adds 113 between the load's 101 and the later
        // events.
        assertEquals(List.of(101, 113, 104, 105, 106), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nativeAdLoadsAndReportsShowAndClick() {
        NativeAdRequest load = new NativeAdRequest(activity, request("native-1"), listener);
        load.load();
        shadowOf(Looper.getMainLooper()).idle();
        // remove(0) takes the NativeAdItem out of the list, so the later assertion compares events
        // only.
        NativeAdItem ad = (NativeAdItem) heard.remove(0);
        Button open = new Button(activity);
        // bindView registers the button as a click view; after an idle and one click the item has
        // reported 103, 104 and 105 and is marked exposed.
        ad.bindView(container, Collections.singletonList(open), listener);
        shadowOf(Looper.getMainLooper()).idle();
        open.performClick();
        assertEquals(List.of(103, 104, 105), heard);
        assertTrue(ad.exposed);
        // Six more seconds of looper time leave the count at 3, so no delayed or repeated callback
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals(3, heard.size());
    }
}

/*
 * Drives SimengNativeAdapter as the core does. load() builds a BaseAdConfig from an ad style and a
 * slot, with a bidding floor of 30, loads with a listener that records outcomes, idles the main
 * looper to deliver the answer and, on success, attaches an interaction listener. Every callback
 * is appended to the shared heard list, so index 0 is the load outcome and later entries are
 * exposure, click and dislike in the order they arrive. Tests check a self-rendered ad bound to
 * host views, a template ad with its own view and an empty slot that fails.
 */
package com.zaltelio.network.simeng;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zaltelio.adtype.nativead.api.UMNNativeParams;
import com.zaltelio.adtype.nativead.common.b;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.core.bean.BaseAdConfig;
import com.zaltelio.core.bean.SdkConfig;
import com.zaltelio.core.bean.UMNNativeExtraInfo;
import com.zaltelio.core.utils.error.ErrorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Simeng adapter, driven as the aggregator core drives it: init, load, show, tap. */
@RunWith(RobolectricTestRunner.class)
public class SimengNativeAdapterTest {
    /**
     * JUnit makes a new instance per test, so this list and the activity start fresh each time.
     */
    private final List<Object> heard = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private UMNCustomNativeAd load(int adStyle, String slot) {
        UMNNativeParams params = new UMNNativeParams();
        params.adStyle = adStyle;
        BaseAdConfig config = new BaseAdConfig();
        config.devConfig = params;
        config.mSdkConfig = new SdkConfig();
        config.mSdkConfig.e = slot;
        config.mSdkConfig.k = 1;
        // This floor comes back as the ad's biddingEcpm, checked below.
        config.biddingFloorEcpm = 30;
        SimengNativeAdapter adapter = new SimengNativeAdapter();
        adapter.loadListener = new com.zaltelio.core.common.b() {
            public void onAdCacheSuccess(b info) {
                heard.add(info);
            }

            public void onNoAdError(ErrorInfo error) {
                heard.add(error);
            }
        };
        adapter.loadCustomAd(activity, config);
        // The answer is posted to the main looper, so idling it delivers the load outcome into
        // heard.
        shadowOf(Looper.getMainLooper()).idle();
        // A failed load returns null, leaving the ErrorInfo at index 0 for the caller to inspect.
        if (!(heard.get(0) instanceof b)) {
            return null;
        }
        b info = (b) heard.get(0);
        assertEquals(30, info.biddingEcpm);
        // The first ad in the cached info's list is the one used.
        UMNCustomNativeAd ad = (UMNCustomNativeAd) info.a.get(0);
        ad.interactionListener = new UMNCustomNativeAd.InteractionListener() {
            public void onAdClicked() {
                heard.add("click");
            }

            public void onAdExposure() {
                heard.add("exposure");
            }

            public void onAdDislike() {
                heard.add("dislike");
            }
        };
        return ad;
    }

    @Test
    public void selfRenderedAdBindsToTheHostsViews() {
        UMNCustomNativeAd ad = load(1, "slot-1");
        assertTrue(SimengInitManager.getInstance().isSuccess);
        assertEquals("Simeng ad slot-1", ad.getTitle());
        assertTrue(ad.getMainImageUrl().endsWith("vendor/placeholder.png"));
        // Style 1, the self-rendered case, reports ad type "2".
        assertEquals("2", ad.getAdType());
        FrameLayout container = new FrameLayout(activity);
        Button open = new Button(activity);
        // The button is passed as a clickable view; idling afterwards delivers the exposure before
        // the tap.
        ad.regist(container, new UMNNativeExtraInfo(Collections.singletonList(open)));
        shadowOf(Looper.getMainLooper()).idle();
        open.performClick();
        // Registering adds one view of the ad's own to the container.
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("exposure", "click"), heard.subList(1, 3));
    }

    @Test
    public void templateAdRendersAndReportsTaps() {
        UMNCustomNativeAd ad = load(2, "slot-2");
        assertTrue(ad.isNativeExpress());
        // The template view's first child reports a click, its second a dislike; exposure is heard
        // before either tap.
        ViewGroup view = (ViewGroup) ad.getAdMediaView();
        activity.setContentView(view);
        view.getChildAt(0).performClick();
        view.getChildAt(1).performClick();
        assertEquals(List.of("exposure", "click", "dislike"), heard.subList(1, 4));
    }

    @Test
    public void emptySlotIsNoAd() {
        // An empty slot fails, with the core's code -1000 and the platform's code 40001.
        load(2, "");
        assertEquals("-1000", ((ErrorInfo) heard.get(0)).code);
        assertEquals("40001", ((ErrorInfo) heard.get(0)).platformCode);
    }
}

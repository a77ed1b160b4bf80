/*
 * Fetches the direct-sale native ad for position 45 through AdLoader, binds it to views and taps
 * them. The first bind and tap check the exposure event and the opened link. The second sets an
 * interstitial link and uses the bind overload that takes a callback, which the tap must run.
 */
package com.welvodor.breader.commonlib.advertisement.THADApi;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.commonlib.advertisement.AdInfoManager;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.callback.AdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job J8: a direct-sale ad of the app's server counts its exposure and opens its link on a tap. */
@RunWith(RobolectricTestRunner.class)
public class THADNativeAdTest {
    @Test
    public void opensItsLinkAndAsksForTheVideoOfAnInterstitialLink() throws Exception {
        Adn.adInfo();
        CachedNativeAd[] fetched = {null};
        AdInfoBean.AdPosItem item = AdInfoManager.getInstance().getAdPosItemData(45);
        // The fetch is given no activity.
        AdLoader.getInstance().fetchNativeAd(null, item, new AdCallback() {
            @Override
            public void onFetchSucc(CachedNativeAd ad) {
                fetched[0] = ad;
            }

            @Override
            public void onFetchFail(int code, String msg, AdInfoBean.AdPosItem adPosItem) {
            }
        });
        // Read right after the fetch call, so the test relies on onFetchSucc having run before
        // fetchNativeAd returned; otherwise fetched[0] is still null here.
        THADNativeAd ad = (THADNativeAd) fetched[0];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        ad.bindView(activity, container, 45);
        // Binding alone records an AD_EXPOSURE event, before any tap.
        assertTrue(SensorsDataAPI.sharedInstance().getTrackedEvents().toString().contains("AD_EXPOSURE"));
        container.performClick();
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The tap starts an activity whose data is the ad's link.
        assertEquals("https://h5.example/ad/zk-45.html", started.getDataString());

        boolean[] video = {false};
        ad.mLinkUrl = "breader://page/interstitial?source=luckyPrize";
        ImageView image = new ImageView(activity);
        // With the interstitial link set, the tap runs this callback, which sets the video flag.
        ad.bindView(activity, image, 45, () -> video[0] = true);
        image.performClick();
        assertTrue(video[0]);
    }
}

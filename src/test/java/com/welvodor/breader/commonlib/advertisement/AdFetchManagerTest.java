/*
 * Fetches native ads by position through AdFetchManager and records each outcome in results, as a
 * failure code or as the ad. setUp starts the backend and waits for the position config through
 * Adn.adInfo. Most tests wait on the size of results because the outcome arrives asynchronously.
 * JUnit creates a new test instance for each test, so results starts empty each time.
 */
package com.welvodor.breader.commonlib.advertisement;

import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.advertisement.THADApi.THADNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.config.ConfigManager;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job J4: an ad for a position through the bidding, price and bottom levels of the server's config. */
@RunWith(RobolectricTestRunner.class)
public class AdFetchManagerTest {
    /**
     * Integer codes for failures and CachedAd objects for successes, in the order the callbacks
     * ran.
     */
    private final List<Object> results = new ArrayList<>();
    private final AdFetchManager.FetchCallback callback = new AdFetchManager.FetchCallback() {
        @Override
        public void fetchAdFail(int code, String msg, AdInfoBean.AdPosItem adPosItem) {
            results.add(code);
        }

        @Override
        public void fetchAdSuccess(CachedAd ad, AdInfoBean.AdPosItem adPosItem) {
            results.add(ad);
        }
    };

    @Before
    public void setUp() throws Exception {
        Adn.adInfo();
    }

    @Test
    public void fetchesTheDirectSaleAdOfThePriceLevel() throws Exception {
        AdFetchManager.getInstance().fetchNativeAd(45, callback);
        Await.until(() -> !results.isEmpty());
        // Position 45 yields the THADNativeAd type, the server's own direct-sale ad.
        THADNativeAd ad = (THADNativeAd) results.get(0);
        assertEquals("宝箱好礼", ad.mTitle);
        assertTrue(ad.mContentImg.endsWith("vendor/placeholder.png"));
    }

    @Test
    public void aHigherBidWinsOverThePriceLevel() throws Exception {
        AdFetchManager.getInstance().fetchNativeAd(47, callback);
        Await.until(() -> !results.isEmpty());
        // The bid's ad is told apart from the price level's by its code id.
        assertEquals("zk-47-bid", ((CachedAd) results.get(0)).adPosItem.getAdnCodeId());
    }

    @Test
    public void fetchesFromTheNetworkAdapterOfThePlatformTable() throws Exception {
        // Position 48 needs the adSdkAppIds table of the app config, so the config is refreshed
        // and awaited before the fetch.
        ConfigManager.getInstance().refreshConfig();
        Await.until(() -> ConfigManager.getInstance().getConfig().has("adSdkAppIds"));
        AdFetchManager.getInstance().fetchNativeAd(48, callback);
        Await.until(() -> !results.isEmpty());
        assertEquals("945123456", ((CachedNativeAd) results.get(0)).adPosItem.getAdnCodeId());
        assertTrue(((CachedNativeAd) results.get(0)).mTitle.contains("945123456"));
    }

    @Test
    public void kuaiyouAndSogouNativePositionsReturnTheirAds() throws Exception {
        Adn.platform(AdLoader.ADVERTISER_KUAIYOU);
        AdFetchManager.getInstance().fetchNativeAd(911, callback);
        // Adn.platform replaces the stored app config, so the kuaiyou fetch must finish before the
        // config is switched to sogou.
        Await.until(() -> results.size() == 1);
        Adn.platform(AdLoader.ADVERTISER_SOGOU);
        AdFetchManager.getInstance().fetchNativeAd(912, callback);
        Await.until(() -> results.size() == 2);
        assertEquals("ky-911", ((CachedNativeAd) results.get(0)).adPosItem.getAdnCodeId());
        assertEquals("sg-912", ((CachedNativeAd) results.get(1)).adPosItem.getAdnCodeId());
    }

    @Test
    public void failsWithoutConfigOrAdapter() throws Exception {
        AdFetchManager.getInstance().fetchNativeAd(999, callback);
        // Checked without waiting: an unknown position fails with -1 before fetchNativeAd returns.
        assertEquals(-1, results.get(0));
        // Position 46 names a network no adapter of the app serves.
        AdFetchManager.getInstance().fetchNativeAd(46, callback);
        Await.until(() -> results.size() == 2);
        // The unserved network fails later, asynchronously, with code 10219.
        assertEquals(10219, results.get(1));
    }
}

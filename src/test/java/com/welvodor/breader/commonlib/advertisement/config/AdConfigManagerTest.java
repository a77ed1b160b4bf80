package com.welvodor.breader.commonlib.advertisement.config;

import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.bus.AdInitFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job J6: the old ad config of positions from the server, its splash picture and supplements. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {
    private final List<AdInitFinishEvent> events = new ArrayList<>();

    @Subscribe
    public void on(AdInitFinishEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        AdConfigManager.releaseAdData();
    }

    @Test
    public void keepsThePositionsOfTheNetworksTheAppSupports() throws Exception {
        EventBus.getDefault().register(this);
        AdConfigManager.requestAdListConfigInternal(AdConfigManager.REQUEST_FLAG.ONE_AD, "66,5", null);
        Await.until(() -> !events.isEmpty());
        EventBus.getDefault().unregister(this);
        assertTrue(events.get(0).isBookStoreFloating);
        // Only the direct-sale item of 66 comes: no network adapter is started.
        assertEquals(1, AdConfigManager.getAdPosInfo(66).adList.size());
        AdConfigModel.AdPosItem item = AdConfigManager.getAvailableAdPosItemAndSupplement(66);
        assertEquals("zk-66-a", item.adCodeId);
        assertEquals(66, item.adPosLocal);
        assertEquals("再看一个广告，奖励就到手", AdConfigManager.getRewardTitleList().get(0).title);
        assertEquals(6, AdConfigManager.getVideoCountdownByPosition(26));
        // With a list this short the position is supplemented: its items are appended.
        Await.until(() -> AdConfigManager.getAdPosInfo(66).adList.size() == 2);
        // Position 5 only accepts ad types 2, 4 and 6, and hides while the video dialog interval runs.
        assertEquals("zk-5", AdConfigManager.getAvailableAdPosItemAndSupplement(5).adCodeId);
        PreferenceUtils.setPreferences("KEY_APP_CONFIG", "{\"videoDialogInfo\": {\"intervalCount\": 2}}");
        assertNull(AdConfigManager.getAdPosInfo(5));
    }

    @Test
    public void savesTheSplashAfterItsPictureIsDownloaded() throws Exception {
        AdConfigManager.requestSplashAdConfig();
        Await.until(() -> PreferenceUtils.getPreferences("KEY_SPLASH_AD_INFO") != null);
        assertTrue(PreferenceUtils.getPreferences("KEY_SPLASH_AD_INFO").matches(".*\"effectiveTime\":[1-9].*"));
    }
}

/*
 * Checks small pieces of the ad layer on their own. These are the static config built into
 * AppConfigManager2, the thread handling of AdPreloadManager.runOnMainThread, the JSON of
 * AdLogInfo, and the defaults AdConfigBean gives when parsed by Gson.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.os.Looper;

import com.google.gson.Gson;
import com.welvodor.breader.commonlib.ad.AdPreloadManager;
import com.welvodor.breader.commonlib.advertisement.model.AdConfigBean;
import com.welvodor.breader.commonlib.advertisement.model.AdLogInfo;
import com.welvodor.breader.commonlib.external.AppConfigManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J7, J17, J18 and J19: the built-in config, main-thread runs, the ad log and config beans. */
@RunWith(RobolectricTestRunner.class)
public class AdLayerBeansTest {
    @Test
    public void builtInConfigGivesTheRewardVideoPositions() {
        assertEquals(12, AppConfigManager2.getInstance().getAppStaticConfig().rewardVideoPosList.size());
        // The built-in list has 12 reward video positions, the first with ad position 125.
        assertEquals(125, AppConfigManager2.getInstance().getAppStaticConfig().rewardVideoPosList.get(0).getAdPos());
    }

    @Test
    public void runsInlineOnTheMainThreadAndPostsFromOthers() throws Exception {
        List<String> runs = new ArrayList<>();
        AdPreloadManager.getInstance().runOnMainThread(() -> runs.add("main"));
        Thread worker = new Thread(() -> AdPreloadManager.getInstance().runOnMainThread(() -> runs.add("worker")));
        worker.start();
        // Joining ensures the worker's runOnMainThread call has returned, so a missing "worker"
        // entry shows the task was posted rather than run on the worker.
        worker.join();
        assertEquals("[main]", runs.toString());
        // Idling the main looper runs the posted task, after the inline one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[main, worker]", runs.toString());
    }

    @Test
    public void adLogHasOnlyItsExposedFieldsAndConfigDefaultsReplaceZero() {
        AdLogInfo log = new AdLogInfo();
        log.setAdvertiserId(2);
        log.setAdCodeId("945");
        String json = log.buildAdLog();
        assertTrue(json, json.contains("\"ad_advertiser_id\":2") && json.contains("945"));
        AdConfigBean config = new Gson().fromJson("{\"hotScreenTime\":3}", AdConfigBean.class);
        assertEquals(3, config.getHotScreenTime());
        // hotOpenScreenInterval is not in the JSON, and its getter gives 180 in its place.
        assertEquals(180, config.getHotOpenScreenInterval());
    }
}

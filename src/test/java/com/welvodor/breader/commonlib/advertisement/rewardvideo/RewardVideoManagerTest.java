/*
 * Plays one reward video per test through RewardVideoManager and counts how many times its reward
 * callback fires. Both a Sigmob and a Kuaishou position must pay exactly once.
 */
package com.welvodor.breader.commonlib.advertisement.rewardvideo;

import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

/** The reward video of a served position, played at once and paid once per play. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoManagerTest {
    /**
     * Loads the served ad info and the given platform, passes an AtomicInteger's incrementAndGet
     * as the reward callback, lets Adn.idle(20) run the load and play, and returns the count.
     */
    private int rewardsOfOnePlay(int advertiserId, int adPos) throws Exception {
        Adn.adInfo();
        Adn.platform(advertiserId);
        FragmentActivity activity = Adn.activity();
        AtomicInteger rewards = new AtomicInteger();
        RewardVideoManager.getInstance().loadVideo(adPos, activity, rewards::incrementAndGet);
        Adn.idle(20);
        return rewards.get();
    }

    @Test
    public void sigmobVideoPlaysAndPaysOnce() throws Exception {
        assertEquals(1, rewardsOfOnePlay(AdLoader.ADVERTISER_SIGMOB, 913));
    }

    @Test
    public void kuaishouVideoPaysOnce() throws Exception {
        assertEquals(1, rewardsOfOnePlay(AdLoader.ADVERTISER_KUAISHOU, 914));
    }
}

/*
 * Builds the coin toast dialogs and the two lucky prize leave dialogs in a Robolectric activity
 * and checks their texts and button behaviour. setUp starts the BackendServer and refreshes
 * ConfigManager, blocking until the served config holds chapterPrizeCoinQuantity. Every dialog is
 * therefore built after the config has arrived. The quit dialog test also loads the ad list config
 * for position 5 first.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.config.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J12, J13 and J14: the coin toasts and the lucky prize's leave dialogs. */
@RunWith(RobolectricTestRunner.class)
public class AdDialogsTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        ConfigManager.getInstance().refreshConfig();
        Await.until(() -> ConfigManager.getInstance().getConfig().has("chapterPrizeCoinQuantity"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void coinToastsShowTheRewardAndCloseAfterThreeSeconds() {
        CoinGetDialog coins = new CoinGetDialog(activity);
        // The coin toast's title must show 20 coins, and the video toast built with "50" must show
        // its success text.
        assertEquals("恭喜获得20金币", ((TextView) coins.findViewById(R.id.tv_chapter_end_obtain_coin_title)).getText().toString());
        CoinGetVideoDialog video = new CoinGetVideoDialog(activity, "50");
        assertEquals("成功领取视频奖励", ((TextView) video.findViewById(R.id.tv_chapter_end_obtain_coin_desc)).getText().toString());
        // Advancing the main looper by three seconds must dismiss both dialogs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(coins.isShowing());
        assertFalse(video.isShowing());

        // Once the activity is finishing, a newly built video toast must not be showing.
        activity.finish();
        assertFalse(new CoinGetVideoDialog(activity).isShowing());
    }

    @Test
    public void leaveDialogAsksForTheVideoOrCloses() {
        LuckyPrizeQuitConfirmDialog2 dialog = new LuckyPrizeQuitConfirmDialog2(activity);
        assertEquals("看完视频即可领取", ((TextView) dialog.findViewById(R.id.lucky_prize_quit_confirm_desc2)).getText().toString());
        boolean[] video = {false};
        dialog.setCallback(() -> video[0] = true);
        // The left button fires the callback yet leaves the dialog open. The right button closes
        // it and must track the lucky_prize_reward_video_close event in SensorsData.
        dialog.findViewById(R.id.lucky_prize_quit_confirm_btn_left).performClick();
        assertTrue(video[0] && dialog.isShowing());
        dialog.findViewById(R.id.lucky_prize_quit_confirm_btn_right).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SensorsDataAPI.sharedInstance().getTrackedEvents().toString().contains("lucky_prize_reward_video_close"));
    }

    @Test
    public void quitDialogShowsTheConfigTitlesAndQuits() throws Exception {
        // The ad list config for position 5 is requested with the DEFAULT flag, and the dialog is
        // built only after its reward title list is loaded.
        AdConfigManager.requestAdListConfigInternal(AdConfigManager.REQUEST_FLAG.DEFAULT, "5", null);
        Await.until(() -> AdConfigManager.getRewardTitleList() != null);
        LuckyPrizeQuitConfirmDialog dialog = new LuckyPrizeQuitConfirmDialog(activity);
        assertEquals("现在离开，奖励将作废", ((TextView) dialog.findViewById(R.id.lucky_prize_quit_confirm_desc2)).getText().toString());
        boolean[] quit = {false};
        dialog.setCallback(new LuckyPrizeQuitConfirmDialog.QuitListener() {
            @Override
            public void onQuit() {
                quit[0] = true;
            }

            @Override
            public void onContinue() {
            }
        });
        // In this dialog the left button quits: it must call onQuit and dismiss the dialog.
        dialog.findViewById(R.id.lucky_prize_quit_confirm_btn_left).performClick();
        assertTrue(quit[0] && !dialog.isShowing());
    }
}

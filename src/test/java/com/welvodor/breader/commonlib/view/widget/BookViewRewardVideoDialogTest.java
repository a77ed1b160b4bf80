/*
 * Tests the reward-video offer dialog with Robolectric. App config and ad info are both fetched
 * from the local backend and awaited in preferences before the dialog is built on the application
 * context. Tapping the display closes the dialog with a loading toast. The reward callback fires
 * only after the main looper is moved past the play time, and type 1 and type 2 entries reach the
 * format log. The same dialog can be shown again and closed from its icon.
 */
package com.welvodor.breader.commonlib.view.widget;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.AdInfoManager;
import com.welvodor.breader.commonlib.advertisement.rewardvideo.RewardVideoManager;
import com.welvodor.breader.commonlib.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reward-video offer: it names the server's ad-free minutes; the reward comes once the video has played. */
@RunWith(RobolectricTestRunner.class)
public class BookViewRewardVideoDialogTest {
    @Test
    public void watchAVideoForAdFreeMinutes() throws Exception {
        BackendServer.start();
        ConfigManager.getInstance().refreshConfig();
        AdInfoManager.getInstance().requestAdInfo();
        // The dialog is built only after both preference keys hold values.
        Await.until(() -> PreferenceUtils.getPreferences(ConfigManager.KEY_APP_CONFIG) != null
                && PreferenceUtils.getPreferences(AdInfoManager.KEY_AD_INFO) != null);
        Robolectric.buildActivity(Activity.class).setup();
        int[] rewards = new int[1];
        // The reward callback increments a counter, so the test sees when it fires and how often.
        BookViewRewardVideoDialog dialog = new BookViewRewardVideoDialog(CommonApp.globalContext, () -> rewards[0]++);
        dialog.show();
        assertEquals("看视频免30分钟广告", ((TextView) dialog.findViewById(R.id.video_title)).getText().toString());

        dialog.findViewById(R.id.video_display).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("视频加载中...", ShadowToast.getTextOfLatestToast());
        // No reward yet: the tap only starts loading.
        assertEquals(0, rewards[0]);
        // Moves the looper one second past PLAY_MILLIS. By then the reward has fired exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoManager.PLAY_MILLIS + 1000));
        assertEquals(1, rewards[0]);
        String log = new String(Files.readAllBytes(new File(CommonApp.globalContext.getFilesDir(), "log/format.log").toPath()));
        // Entries with type 1 and type 2 are both in the format log after the play.
        assertTrue(log.contains("{\"type\":\"1\"}") && log.contains("{\"type\":\"2\"}"));

        // The dismissed dialog can be shown again, and its close icon dismisses it.
        dialog.show();
        dialog.findViewById(R.id.video_close).performClick();
        assertFalse(dialog.isShowing());
    }
}

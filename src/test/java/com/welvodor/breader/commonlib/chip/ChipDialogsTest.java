/*
 * Tests two chip dialogs under Robolectric against the local backend that BackendServer starts.
 * The prize tests build a ChipGetDialog from a FragmentPrizeInfo parsed by Gson. Its exchange flag
 * and reward group, together with the app config kept in preferences, decide the description text
 * and whether the chip mask shows. The first test also waits for the reward image to be cached
 * through ChipHelper, then advances the main looper to run the countdown until the dialog closes.
 * The notice test checks the analytics events ChipReadTaskNoticeDialog tracks, how it handles the
 * host window's full-screen flag, and its night-mode overlay.
 */
package com.welvodor.breader.commonlib.chip;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrevia.common.utils.PreferenceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.config.ConfigManager;
import com.welvodor.breader.commonlib.helper.ChipHelper;
import com.welvodor.breader.commonlib.model.FragmentPrizeInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chip dialogs: the prize popup that closes itself after 5 s, and the reading-task notice. */
@RunWith(RobolectricTestRunner.class)
public class ChipDialogsTest {
    /**
     * Host for every dialog; a new one is built before each test.
     */
    private Activity activity;
    /**
     * Base URL of the backend; routes and image paths are appended to it directly.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = BackendServer.start();
        // Robolectric drives the activity through its lifecycle so dialogs can attach to its
        // window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Gson's lenient parsing accepts the single-quoted JSON. Id 7 matches the reward entry the
     * first test writes into config, chipMask is a drawable resource id, and bigImgUrl points at
     * an image the backend serves.
     */
    private ChipGetDialog prize(int exchange, int group) {
        String json = "{'id':7,'title':'金色','rewardGroup':" + group + ",'exchange':" + exchange
                + ",'chipMask':" + R.mipmap.ic_chip + ",'bigImgUrl':'" + base + "image/cover.png'}";
        return new ChipGetDialog(activity, new Gson().fromJson(json, FragmentPrizeInfo.class));
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(ChipGetDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void chipPrizeShowsAndCountsDown() throws Exception {
        // The config lists group 3 in zChipGroups and gives reward 7 an image URL. The prize below
        // uses group 1, so it gets the ordinary "got a fragment" text rather than the exchange
        // text.
        PreferenceUtils.setPreferences(ConfigManager.KEY_APP_CONFIG, "{'chip':{'zChipGroups':[3],'rewards':[{'id':7,'bigImgUrl':'"
                + base + "image/cover.png'}]}}");
        ChipGetDialog dialog = prize(0, 1);
        // Read as Spanned because the description carries a colour span and an image span.
        Spanned desc = (Spanned) ((TextView) dialog.findViewById(R.id.chip_get_desc)).getText();
        assertEquals("恭喜获得金色\uFFFC碎片", desc.toString());
        // A zero-length query at index 5 returns spans covering 色, the second title character, so
        // this checks that the title is coloured.
        assertEquals(Color.parseColor("#FFD459"), desc.getSpans(5, 5, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(1, desc.getSpans(0, desc.length(), ImageSpan.class).length);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.chip_get_img_mask).getVisibility());
        // no local copy of the big image yet: it is downloaded for the next time
        Await.until(() -> !ChipHelper.getInstance().getCachedRewardImgPath(7).isEmpty());

        // The countdown starts at 5. One second of virtual time brings it to 4, and five more (six
        // in total) take it past zero, so the dialog dismisses itself.
        assertEquals("5秒后消失", text(dialog, R.id.chip_get_count_down));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4秒后消失", text(dialog, R.id.chip_get_count_down));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exchangedZChipHasItsOwnText() throws Exception {
        // refreshConfig runs asynchronously, so the test waits until the fetched config has been
        // saved to preferences.
        ConfigManager.getInstance().refreshConfig();
        Await.until(() -> PreferenceUtils.getPreferences(ConfigManager.KEY_APP_CONFIG) != null);
        // Exchange 1 with group 3, a z-chip group in the server config, gives the exchange text
        // and hides the mask. Exchange 1 with group 1 falls back to the normal text, so both
        // conditions are needed.
        ChipGetDialog dialog = prize(1, 3);
        assertEquals("成功兑换金色，奖励已发放", text(dialog, R.id.chip_get_desc));
        assertEquals(View.GONE, dialog.findViewById(R.id.chip_get_img_mask).getVisibility());
        assertEquals("恭喜获得金色\uFFFC碎片", text(prize(1, 1), R.id.chip_get_desc));
    }

    /**
     * Throws IndexOutOfBoundsException if nothing has been tracked yet.
     */
    private JSONObject lastEvent() {
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        return events.get(events.size() - 1);
    }

    /**
     * True only while the FLAG_FULLSCREEN bit is set on the activity window.
     */
    private boolean fullScreen() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void readTaskNotice() throws Exception {
        ConfigManager.getInstance().refreshConfig();
        Await.until(() -> PreferenceUtils.getPreferences(ConfigManager.KEY_APP_CONFIG) != null);
        // The flag is set first so the dialog's clearing of it can be seen.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Three chapters to read, task id 12. Building the dialog is enough for it to show and to
        // track its exposure event.
        ChipReadTaskNoticeDialog dialog = new ChipReadTaskNoticeDialog(activity, 3, 12);
        assertEquals("CHIP_READ_TASK_START_EXPOSURE", lastEvent().getString("event"));
        // The task id is tracked as the string "12", not as a number.
        assertEquals("12", lastEvent().getJSONObject("properties").getString("taskId"));
        assertFalse(fullScreen());
        assertEquals("再读3章有机会获得金色碎片", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.view_night).getVisibility());
        dialog.findViewById(R.id.tv_go).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("CHIP_READ_TASK_START_CONTINUE_CLICK", lastEvent().getString("event"));
        // Runs queued main-thread work so the restored full-screen flag can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fullScreen());

        // The night-theme preference is read when a dialog is built, so only the next dialog shows
        // the overlay.
        PreferenceUtils.setPreferences("SettingThemeNight", true);
        dialog = new ChipReadTaskNoticeDialog(activity, 1, 12);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_night).getVisibility());
        // The close button tracks a different event from the continue button, though both dismiss
        // the dialog.
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("CHIP_READ_TASK_START_KNOW_CLICK", lastEvent().getString("event"));
    }
}

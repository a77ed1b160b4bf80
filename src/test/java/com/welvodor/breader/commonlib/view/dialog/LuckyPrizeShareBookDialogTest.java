/*
 * Tests the share-for-reward dialog with Robolectric; its texts come from the app config fetched
 * from the local backend. The config must already be stored in preferences before the first dialog
 * is built, so the test refreshes it and waits. With the boolean true the dialog shows minutes and
 * hides the red-packet icon, and with false it shows red packets. Share and close taps reach the
 * callback in that order and close the dialog. With a null callback a share tap leaves the dialog
 * open.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Share-for-reward prompt: the server's minutes or red packets; share and close go back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class LuckyPrizeShareBookDialogTest {
    /**
     * Records callback calls in order across the three dialogs. The final list check depends on
     * that order.
     */
    private final List<String> calls = new ArrayList<>();

    private static String text(LuckyPrizeShareBookDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void shareForMinutesOrRedPackets() throws Exception {
        BackendServer.start();
        ConfigManager.getInstance().refreshConfig();
        // The dialog is built only after the config key holds a value, because its texts are read
        // from it.
        Await.until(() -> PreferenceUtils.getPreferences(ConfigManager.KEY_APP_CONFIG) != null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CachedNativeAd ad = new CachedNativeAd(new AdInfoBean.AdPosItem()) { };
        LuckyPrizeShareBookDialog.OnBookShareCallback callback = new LuckyPrizeShareBookDialog.OnBookShareCallback() {
            public void onBookDismiss(CachedNativeAd nativeAdInfo) { calls.add("dismiss"); }
            // Share is recorded only when the callback gets this very ad instance back, so the
            // check is by identity, not equality.
            public void onBookShare(CachedNativeAd nativeAdInfo) { calls.add(nativeAdInfo == ad ? "share" : "?"); }
        };

        LuckyPrizeShareBookDialog dialog = new LuckyPrizeShareBookDialog(activity, ad, true, callback);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_red_packet).getVisibility());
        // The 10 and 30 minute values in these texts come from the served config.
        assertEquals("分享得10分钟/人", text(dialog, R.id.lucky_prize_book_share_count));
        assertTrue(text(dialog, R.id.lucky_prize_book_share_desc).contains("可立得30分钟,好友点击并认真阅读可再得10分钟/人"));
        // Tapping the count text is the share action: it records share and closes the dialog.
        dialog.findViewById(R.id.lucky_prize_book_share_count).performClick();
        assertFalse(dialog.isShowing());

        dialog = new LuckyPrizeShareBookDialog(activity, ad, false, callback);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_red_packet).getVisibility());
        assertEquals("分享立得1红包", text(dialog, R.id.lucky_prize_book_share_count));
        // Close records dismiss, so the list ends as share then dismiss.
        dialog.findViewById(R.id.lucky_prize_share_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("share", "dismiss"), calls);

        // With no callback the share tap has no visible effect, and the dialog stays showing.
        dialog = new LuckyPrizeShareBookDialog(activity, ad, false, null);
        dialog.show();
        dialog.findViewById(R.id.lucky_prize_book_share_count).performClick();
        assertTrue(dialog.isShowing());
    }
}

/*
 * Drives the recharge flow of the player for drama v1 against the local backend: it resumes at
 * episode 4 and opens the pay offers from the locked page. It then checks the analytics for the
 * chosen offer, the failure dialog with its retry, and the episode reload after a paid result. The
 * player helpers are the static methods imported from VideoPlayActivityTest. Dialogs are read
 * through ShadowDialog's latest dialog, so each step reads the dialog created by the click just
 * before it.
 */
package com.welvodor.breader.bookstore.video.dialog;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.welvodor.breader.Await;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.video.play.VideoPlayActivity;
import com.welvodor.breader.commonlib.helper.BKPayHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static com.welvodor.breader.bookstore.video.play.VideoPlayActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Paying for a drama from a locked episode: unpaid it offers a retry, paid it reloads the episodes. */
@RunWith(RobolectricTestRunner.class)
public class VideoRechargeDialogTest {

    /**
     * Newest tracked analytics event; the list must not be empty.
     */
    private static JSONObject lastEvent() {
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        return events.get(events.size() - 1);
    }

    /**
     * Clicks pay-unlock on page 1, where open has placed the current episode, then clicks offer
     * row 1; that choice is the event the test reads next.
     */
    private static VideoRechargeDialog openOffers(VideoPlayActivity player) throws Exception {
        page(player, 1).findViewById(R.id.tv_unlock_pay).performClick();
        VideoRechargeDialog dialog = (VideoRechargeDialog) ShadowDialog.getLatestDialog();
        RecyclerView offers = dialog.findViewById(R.id.recyclerView);
        // The offers load asynchronously, so clicking before row 1 has a bound holder would fail
        // on a null holder.
        Await.until(() -> offers.findViewHolderForAdapterPosition(1) != null);
        offers.findViewHolderForAdapterPosition(1).itemView.performClick();
        return dialog;
    }

    @Test
    public void anUnpaidRechargeOffersARetryAndAPaidOneReloadsTheEpisodes() throws Exception {
        server.BackendServer.start();
        watched(4);
        VideoPlayActivity player = open("v1", 4, 3).get();
        VideoRechargeDialog dialog = openOffers(player);
        JSONObject chosen = lastEvent().getJSONObject("properties");
        // Offer row 1 is priced 30, and the video id 1004 is episode 4 under the 1000 + episode
        // numbering that watched uses.
        assertEquals(30, chosen.getInt("lw_video_price"));
        assertEquals("1004", chosen.getString("lw_videoId"));

        // With no paid answer, the recharge ends in the failure dialog titled with the drama name.
        dialog.findViewById(R.id.recharge).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof RechargeFailDialog);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("《逆袭人生》支付未完成", ((TextView) failed.findViewById(R.id.tv_fail_title)).getText().toString());
        failed.findViewById(R.id.tv_fail_retry).performClick();
        // Retry must create a new failure dialog, so the wait compares against the first one by
        // identity; closing that dialog also dismisses the recharge dialog.
        Await.until(() -> ShadowDialog.getLatestDialog() != failed && ShadowDialog.getLatestDialog() instanceof RechargeFailDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_fail_close).performClick();
        assertFalse(dialog.isShowing());

        // only a test answers paid for the billing stand-in
        VideoRechargeDialog paid = openOffers(player);
        // The paid path is reached by reading the dialog's private pay callback by reflection and
        // calling it with an order id; renaming mPayResultCallback breaks this step.
        Field callback = VideoRechargeDialog.class.getDeclaredField("mPayResultCallback");
        callback.setAccessible(true);
        ((BKPayHelper.BKPayResultCallback<?>) callback.get(paid)).paySuccess("wx1");
        assertFalse(paid.isShowing());
        assertEquals("YC_PaySuccess", lastEvent().getString("event"));
        // A paid result first clears the episode pages, and the three-page window is loaded again
        // afterwards.
        assertEquals(0, pages(player).getAdapter().getItemCount());
        Await.until(() -> pages(player).getAdapter().getItemCount() == 3);
    }
}

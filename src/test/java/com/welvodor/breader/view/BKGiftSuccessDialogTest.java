/*
 * A Robolectric test of BKGiftSuccessDialog: the dialog shows itself once built with a coupon
 * count, colours that count inside its message and closes when its exit button is tapped.
 */
package com.welvodor.breader.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.welvodor.breader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Coupon granted: the dialog names the coupons in red and closes on its button. */
@RunWith(RobolectricTestRunner.class)
public class BKGiftSuccessDialogTest {
    @Test
    public void showsTheCouponsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No show() call follows; the constructor alone leaves the dialog showing.
        BKGiftSuccessDialog dialog = new BKGiftSuccessDialog(activity, "10");
        assertTrue(dialog.isShowing());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.sign_success_tv)).getText();
        assertEquals("恭喜您获得10书券!\n书券已下发至您的账户!", text.toString());
        // The five characters before "10" put the count at offsets 5 and 6; offset 6 selects the
        // span over the count.
        ForegroundColorSpan[] name = text.getSpans(6, 6, ForegroundColorSpan.class);
        assertEquals(Color.parseColor("#f74849"), name[0].getForegroundColor());
        dialog.findViewById(R.id.exit_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}

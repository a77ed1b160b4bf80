/*
 * Builds a BuyChapterQuitConfirmDialog, which shows on construction, for each button. The test
 * clicks that button, checks the dialog closes, and records which listener callbacks ran in a
 * shared list.
 */
package com.welvodor.breader.commonlib.view.buyView;

import android.app.Activity;

import com.welvodor.breader.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Chapter-purchase quit confirmation: each button closes it and tells the reader what to do. */
@RunWith(RobolectricTestRunner.class)
public class BuyChapterQuitConfirmDialogTest {
    /**
     * Shared by all three dialogs in the test, in click order.
     */
    private final List<String> calls = new ArrayList<>();

    private BuyChapterQuitConfirmDialog click(Activity activity, int id) {
        // Each click gets a new dialog, because the previous one was dismissed.
        BuyChapterQuitConfirmDialog dialog = new BuyChapterQuitConfirmDialog(activity, new BuyChapterQuitConfirmDialog.BuyChapterListener() {
            public void jumpBookstore() { calls.add("bookstore"); }
            public void closeBuyChapterView() { calls.add("close"); }
        });
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void buttonsCloseAndCallTheReader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        click(activity, R.id.iv_close);
        click(activity, R.id.tv_jump_bookstore);
        click(activity, R.id.tv_buy_chapter);
        // The close icon calls closeBuyChapterView and the bookstore button calls jumpBookstore.
        // The buy button closes the dialog but calls neither, so only two entries are recorded.
        assertEquals(List.of("close", "bookstore"), calls);
    }
}

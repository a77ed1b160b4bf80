/*
 * Robolectric tests of SCBookCataFragment hosted in a plain FragmentActivity and backed by the
 * test backend: a tap on a listed chapter starts the reader with the book, the chapter and the
 * page it came from, and an unknown book id shows the failure as a toast.
 */
package com.welvodor.breader.storecheck.view.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.Await;
import com.welvodor.breader.storecheck.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A book's chapter list: a tapped chapter opens in the reader; a failure is shown as a toast. */
@RunWith(RobolectricTestRunner.class)
public class SCBookCataFragmentTest {

    @Before
    public void setUp() throws Exception {
        server.BackendServer.start();
    }

    /**
     * The book id goes in through the arguments bundle under KEY_BOOKID; commitNow makes the
     * fragment's views exist on return.
     */
    private static SCBookCataFragment show(String bookId) {
        Bundle args = new Bundle();
        args.putString(SCBookCataFragment.KEY_BOOKID, bookId);
        SCBookCataFragment fragment = new SCBookCataFragment();
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void aTappedChapterOpensInTheReader() throws Exception {
        RecyclerView list = (RecyclerView) show("1001").findViewById(R.id.rv_list);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        // Without a measure and layout the list creates no rows, and getChildAt(1) would return
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        // The second row (index 1) opens chapterNum 2, so chapter numbers start at 1.
        list.getChildAt(1).performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1001", intent.getStringExtra("bookId"));
        assertEquals(2, intent.getIntExtra("chapterNum", 0));
        assertEquals("bookdetails", intent.getStringExtra("source"));
        assertEquals("bookdetails", intent.getStringExtra("fromPage"));
    }

    @Test
    public void anUnknownBookShowsTheFailure() throws Exception {
        // The backend knows no book 9999, and its status code, 404, becomes the toast text.
        show("9999");
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("404", ShadowToast.getTextOfLatestToast());
    }
}

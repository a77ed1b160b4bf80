/*
 * Starts BackendServer before each test and opens the ad demo activities against it. adRow builds
 * a fresh demo activity on each call, so the native test's first and second calls show the first
 * and second ads served. The splash test taps the test button twice, expecting the error first and
 * the splash ad on the retry.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J15 and J16: the BR ad SDK's demo screens, over the ads the backend stand-in serves in turn. */
@RunWith(RobolectricTestRunner.class)
public class AdDemoActivitiesTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    /** A new native demo screen's ad row (row 11), once its ad came. */
    private View adRow() throws Exception {
        ADDemoActivity activity = Robolectric.buildActivity(ADDemoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The list holds 202 items only once the ad has arrived, so waiting for that count means
        // row 11 can hold it.
        Await.until(() -> list.getAdapter().getItemCount() == 202);
        list.scrollToPosition(11);
        // Scrolling only queues layout work; idling the main looper runs it, so the holder for row
        // 11 exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(11).itemView;
    }

    @Test
    public void nativeDemoShowsAVideoRowThenATextRowOfTheServedAds() throws Exception {
        ViewGroup video = adRow().findViewById(R.id.mItemVideoView);
        assertEquals("BR视频广告 好书速看", ((TextView) video.getChildAt(0)).getText().toString());
        // This second call builds another activity, so this row comes from the next ad served.
        assertEquals(" - 11", ((TextView) adRow().findViewById(R.id.mItemTitleView)).getText().toString());
    }

    @Test
    public void splashDemoShowsItsErrorThenTheSplashOnARetry() throws Exception {
        SplashAdDemoActivity activity = Robolectric.buildActivity(SplashAdDemoActivity.class).setup().get();
        TextView test = activity.findViewById(R.id.tvTest);
        test.performClick();
        // Polled because the error text appears only once the request has answered.
        Await.until(() -> "出错".contentEquals(test.getText()));
        test.performClick();
        Await.until(() -> test.getVisibility() == View.GONE);
        ViewGroup ads = activity.findViewById(R.id.mAdsContainer);
        assertEquals("BR开屏广告 好书开屏", ((TextView) ads.getChildAt(0)).getText().toString());
    }
}

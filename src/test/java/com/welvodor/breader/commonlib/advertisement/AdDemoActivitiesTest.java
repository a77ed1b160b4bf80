package com.welvodor.breader.commonlib.advertisement;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J15 and J16: the BR ad SDK's demo screens. */
@RunWith(RobolectricTestRunner.class)
public class AdDemoActivitiesTest {
    @Test
    public void nativeDemoPutsTheFirstAdAtRowEleven() {
        ADDemoActivity activity = Robolectric.buildActivity(ADDemoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertEquals(202, list.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemViewType(11));
        assertEquals(0, list.getAdapter().getItemViewType(12));
    }

    @Test
    public void splashDemoShowsTheSplashOnATap() {
        SplashAdDemoActivity activity = Robolectric.buildActivity(SplashAdDemoActivity.class).setup().get();
        activity.findViewById(R.id.tvTest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.tvTest).getVisibility());
        ViewGroup ads = activity.findViewById(R.id.mAdsContainer);
        assertEquals("BR开屏广告 100026", ((TextView) ads.getChildAt(0)).getText().toString());
    }
}

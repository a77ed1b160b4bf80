/*
 * Shows AdLuckyBoxFragment through the activity's platform FragmentManager with 30 coins, a next
 * opening time one hour ahead and the preloaded position-45 ad. It then checks the texts, the
 * hidden ad logo, the ad image's click and the close button.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.ad.AdPreloadManager;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job J11: the lucky box's dialog with its coins, next opening time and the box's ad. */
@RunWith(RobolectricTestRunner.class)
public class AdLuckyBoxFragmentTest {
    @Test
    public void showsTheRewardAndTheDirectSaleAdOfTheBox() throws Exception {
        AdPreloadManager cache = Adn.preloaded(45);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // 3_600_000 ms is one hour, added to the current time to give the next opening time.
        AdLuckyBoxFragment box = AdLuckyBoxFragment.getInstance(30, System.currentTimeMillis() + 3_600_000L);
        box.setNativeAd((CachedNativeAd) cache.getCachedAdByPosition(45));
        box.show(activity.getFragmentManager(), "box");
        shadowOf(Looper.getMainLooper()).idle();
        View view = box.getView();
        assertEquals("宝箱奖励 +30金币", ((TextView) view.findViewById(R.id.tv_box_coin)).getText().toString());
        assertEquals("阅读领金币", ((TextView) view.findViewById(R.id.reward_video_confirm_subtitle)).getText().toString());
        assertEquals("立即查看", ((TextView) view.findViewById(R.id.btn_look)).getText().toString());
        // The ad logo view must be GONE for this position-45 ad.
        assertEquals(View.GONE, view.findViewById(R.id.tv_ad_logo).getVisibility());
        // Tapping the ad image must start an activity on the ad's h5 page for zk-45.
        view.findViewById(R.id.ad_img).performClick();
        assertEquals("https://h5.example/ad/zk-45.html", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        // The close button removes the fragment once the main looper has run, so the tag lookup
        // returns null.
        view.findViewById(R.id.reward_video_confirm_dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("box"));
    }
}

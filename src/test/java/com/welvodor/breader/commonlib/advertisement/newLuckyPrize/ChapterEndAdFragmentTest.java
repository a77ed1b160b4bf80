/*
 * Shows ChapterEndAdFragment as a native chapter-end dialog with a coin amount of 20 and the
 * preloaded position-45 ad. It then walks through the title, the guide dialog of the first show,
 * the claim button that opens the ad's page, and the close button. Idling the main looper lets the
 * show, the delayed guide and the dismissal run.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.ad.AdPreloadManager;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.Adn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job J10: the chapter-end reward dialog with its ad, its guide and the tap on the ad. */
@RunWith(RobolectricTestRunner.class)
public class ChapterEndAdFragmentTest {
    @Test
    public void offersCoinsForATapOnTheAd() throws Exception {
        AdPreloadManager cache = Adn.preloaded(45);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        List<String> heard = new ArrayList<>();
        // getInstance takes the coin amount first; the 20 reappears in the title and guide texts
        // asserted below.
        ChapterEndAdFragment dialog = ChapterEndAdFragment.getInstance(20, ChapterEndAdFragment.CHAPTER_END_NATIVE_DIALOG,
                new ChapterEndAdFragment.ChapterEndListener() {
                    @Override
                    public void onClose() {
                        heard.add("close");
                    }

                    @Override
                    public void onNativeAdExposure() {
                    }

                    @Override
                    public void onNativeAdClick() {
                        heard.add("click");
                    }
                });
        dialog.setData((CachedNativeAd) cache.getCachedAdByPosition(45));
        dialog.setChapterEndNativeAdShowNum(1);
        dialog.show(activity.getSupportFragmentManager(), "chapterEnd");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击资讯 领20金币", ((TextView) dialog.getView().findViewById(R.id.title)).getText().toString());

        // The first show guides the user to the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The guide is a separate dialog, read as ShadowDialog's latest one, and its guide view is
        // clicked before the claim button is tapped.
        assertEquals("领20金币", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ll_guide_ad_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_guide_view).performClick();

        // The claim button must start an activity whose data is the ad's h5 page for zk-45, and it
        // must call onNativeAdClick.
        dialog.getView().findViewById(R.id.tv_get).performClick();
        assertEquals("https://h5.example/ad/zk-45.html", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(heard.contains("click"));
        // The listener's close entry is recorded but not asserted; removal is checked through the
        // fragment manager after the looper runs.
        dialog.getView().findViewById(R.id.new_lucky_prize_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("chapterEnd"));
    }
}

/*
 * Starts each of three activities nested in StubActivity and checks that the manifest declares it.
 * Once set up, each must show a TextView holding RewardSdkInitHelper.PL_NAME as the first content
 * child.
 */
package com.bytedance.pangrowth.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.pangrowth.reward.helper.RewardSdkInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The reward plugin's three manifest slots open and host the reward plugin. */
@RunWith(RobolectricTestRunner.class)
public class StubActivityTest {
    @Test
    public void eachSlotHostsTheRewardPlugin() {
        Context app = RuntimeEnvironment.getApplication();
        for (Class<? extends Activity> type : Arrays.asList(StubActivity.Activity_main_standard.class,
                StubActivity.AppCompat_main_standard.class, StubActivity.AppCompat_main_singleTop1.class)) {
            Intent intent = new Intent(app, type);
            // The class name is the failure message, so an entry missing from the manifest names
            // the slot.
            assertNotNull(type.getName(), app.getPackageManager().resolveActivity(intent, 0));
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            ViewGroup content = screen.findViewById(android.R.id.content);
            // The first view in the content area must be a TextView, or the cast fails.
            assertEquals(RewardSdkInitHelper.PL_NAME, ((TextView) content.getChildAt(0)).getText().toString());
        }
    }
}

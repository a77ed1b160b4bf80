/*
 * Runs two MigrateDetectorActivity classes, one from this package and one from another, through
 * the same loop. Each must be resolvable from the manifest and must start without finishing. Each
 * must also accept a second intent through newIntent and leave the content view empty.
 */
package com.bytedance.applog.migrate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Both copies of the migration detector open as an empty screen that stays and takes new intents. */
@RunWith(RobolectricTestRunner.class)
public class MigrateDetectorActivityTest {
    @Test
    public void opensEmptyAndStays() {
        Context app = RuntimeEnvironment.getApplication();
        for (Class<? extends Activity> type : Arrays.asList(MigrateDetectorActivity.class,
                com.ralnevan.applog.migrate.MigrateDetectorActivity.class)) {
            Intent intent = new Intent(app, type);
            // resolveActivity returns null for an activity that is not in the manifest.
            assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // After setup, a copy of the start intent with an extra is delivered as a new intent.
            controller.newIntent(new Intent(intent).putExtra("again", true));
            Activity screen = controller.get();
            // Even after the new intent, the activity keeps running and has added no views.
            assertFalse(screen.isFinishing());
            assertEquals(0, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        }
    }
}

/*
 * Checks that PPSBridgeActivity is declared in the manifest Robolectric loads, and that it is
 * already finishing once create alone has run, before start or resume.
 */
package com.huawei.openalliance.ad.activity;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The bridge screen passes through: it closes as soon as it is created. */
@RunWith(RobolectricTestRunner.class)
public class PPSBridgeActivityTest {
    @Test
    public void closesAtOnce() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PPSBridgeActivity.class);
        // resolveActivity returns null when the manifest lacks the activity, so this check fails
        // first.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        assertTrue(Robolectric.buildActivity(PPSBridgeActivity.class, intent).create().get().isFinishing());
    }
}

/*
 * Walks nine stub activities through the same checks: the seven numbered
 * Stub_SingleTop_Portrait_AppCompatActivity classes,
 * Stub_SingleTop_Portrait_AppCompatActivity_DramaDetail and
 * Stub_Standard_Portrait_AppCompatActivity_T. Each must be declared in the manifest. After setup,
 * each must show a TextView with DPSdkInitHelper.getPackageName() as its first content child.
 */
package com.bytedance.sdk.dp.stub.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.impl.DPSdkInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Every content-plugin slot of the manifest opens and hosts the content plugin. */
@RunWith(RobolectricTestRunner.class)
public class StubActivitiesTest {
    @Test
    public void eachSlotHostsTheContentPlugin() {
        Context app = RuntimeEnvironment.getApplication();
        for (Class<? extends Activity> type : Arrays.asList(Stub_SingleTop_Portrait_AppCompatActivity1.class,
                Stub_SingleTop_Portrait_AppCompatActivity2.class, Stub_SingleTop_Portrait_AppCompatActivity3.class,
                Stub_SingleTop_Portrait_AppCompatActivity4.class, Stub_SingleTop_Portrait_AppCompatActivity5.class,
                Stub_SingleTop_Portrait_AppCompatActivity6.class, Stub_SingleTop_Portrait_AppCompatActivity7.class,
                Stub_SingleTop_Portrait_AppCompatActivity_DramaDetail.class, Stub_Standard_Portrait_AppCompatActivity_T.class)) {
            Intent intent = new Intent(app, type);
            // When resolving fails, the message names the class.
            assertNotNull(type.getName(), app.getPackageManager().resolveActivity(intent, 0));
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            ViewGroup content = screen.findViewById(android.R.id.content);
            // The expected text comes from DPSdkInitHelper.getPackageName(), so changing that
            // value changes what every slot must show.
            assertEquals(DPSdkInitHelper.getPackageName(), ((TextView) content.getChildAt(0)).getText().toString());
        }
    }
}

/*
 * The sixth copy of the portrait singleTop AppCompat proxy body. It reports DPSdkInitHelper's
 * package name through getPluginPkgName. It surrounds each framework lifecycle call it overrides
 * with NBS instrumentation, passing
 * com.bytedance.sdk.dp.stub.activity.Stub_SingleTop_Portrait_AppCompatActivity6 as the name. Apart
 * from that name, its body matches its five numbered siblings.
 */
package com.bytedance.sdk.dp.stub.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.bytedance.pangle.activity.GenerateProxyAppCompatActivity;
import com.bytedance.sdk.dp.impl.DPSdkInitHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 竖屏 singleTop 模式 STUB 6 AppCompact
 */
@NBSInstrumented
public class Stub_SingleTop_Portrait_AppCompatActivity6 extends GenerateProxyAppCompatActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public String getPluginPkgName() {
        // The result comes from DPSdkInitHelper at call time and is not cached.
        return DPSdkInitHelper.getPackageName();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // startTracing must precede super so that creation time is counted. activityCreateEndIns
        // closes the span.
        NBSTraceEngine.startTracing(Stub_SingleTop_Portrait_AppCompatActivity6.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(Stub_SingleTop_Portrait_AppCompatActivity6.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // The begin call takes the class name and the end call takes none, and super.onResume runs
        // between them.
        NBSAppInstrumentation.activityResumeBeginIns(Stub_SingleTop_Portrait_AppCompatActivity6.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(Stub_SingleTop_Portrait_AppCompatActivity6.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported only before super; no end marker follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(Stub_SingleTop_Portrait_AppCompatActivity6.class.getName());
        super.onStop();
    }
}

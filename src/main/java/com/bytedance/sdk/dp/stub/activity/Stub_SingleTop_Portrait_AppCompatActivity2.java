/*
 * The second of six identical AppCompat proxy activities in this package. Its plugin package name
 * comes from DPSdkInitHelper. Its overrides add NBS instrumentation around the framework
 * callbacks. Each bracketed callback passes Stub_SingleTop_Portrait_AppCompatActivity2's fully
 * qualified name, so the numbered copies are told apart only by that name.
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
 * 竖屏 singleTop 模式 STUB 2 AppCompact
 */
@NBSInstrumented
public class Stub_SingleTop_Portrait_AppCompatActivity2 extends GenerateProxyAppCompatActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public String getPluginPkgName() {
        // Delegates on every call and keeps no copy of the result.
        return DPSdkInitHelper.getPackageName();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(Stub_SingleTop_Portrait_AppCompatActivity2.class.getName());
        // The tracing call before super means the span includes the base class's onCreate work.
        // activityCreateEndIns marks the end of that span.
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(Stub_SingleTop_Portrait_AppCompatActivity2.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(Stub_SingleTop_Portrait_AppCompatActivity2.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(Stub_SingleTop_Portrait_AppCompatActivity2.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // This is the only callback shown that reports before super without an end call
        // afterwards. A new instrumentation step for stopping would have to be added here
        // explicitly.
        NBSApplicationStateMonitor.getInstance().activityStopped(Stub_SingleTop_Portrait_AppCompatActivity2.class.getName());
        super.onStop();
    }
}

/*
 * The third copy of the portrait singleTop AppCompat proxy body. It supplies the plugin package
 * name from DPSdkInitHelper and brackets the framework lifecycle callbacks with NBS
 * instrumentation keyed by Stub_SingleTop_Portrait_AppCompatActivity3's fully qualified name. Only
 * its class name distinguishes it from the other five numbered classes.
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
 * 竖屏 singleTop 模式 STUB 3 AppCompact
 */
@NBSInstrumented
public class Stub_SingleTop_Portrait_AppCompatActivity3 extends GenerateProxyAppCompatActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public String getPluginPkgName() {
        // Looked up on each call rather than held in a field.
        return DPSdkInitHelper.getPackageName();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(Stub_SingleTop_Portrait_AppCompatActivity3.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(Stub_SingleTop_Portrait_AppCompatActivity3.class.getName());
        // The begin marker runs before super.onRestart and the end marker after it. The span
        // therefore measures the base class's restart handling.
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // Resume follows the same pattern: the begin call gets the class name, and the end call
        // takes no arguments.
        NBSAppInstrumentation.activityResumeBeginIns(Stub_SingleTop_Portrait_AppCompatActivity3.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The application state monitor, not the trace engine, receives the start event before
        // super runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(Stub_SingleTop_Portrait_AppCompatActivity3.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(Stub_SingleTop_Portrait_AppCompatActivity3.class.getName());
        super.onStop();
    }
}

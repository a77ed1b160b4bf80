/*
 * The fourth of six identical proxy activities extending GenerateProxyAppCompatActivity.
 * getPluginPkgName forwards to DPSdkInitHelper. Each lifecycle override leaves the framework
 * behaviour in place and reports to NBS instrumentation under the name
 * com.bytedance.sdk.dp.stub.activity.Stub_SingleTop_Portrait_AppCompatActivity4.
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
 * 竖屏 singleTop 模式 STUB 4 AppCompact
 */
@NBSInstrumented
public class Stub_SingleTop_Portrait_AppCompatActivity4 extends GenerateProxyAppCompatActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public String getPluginPkgName() {
        // Fetched afresh on each call from DPSdkInitHelper.
        return DPSdkInitHelper.getPackageName();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pure delegation: key handling and the returned consumed flag come entirely from the base
        // class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(Stub_SingleTop_Portrait_AppCompatActivity4.class.getName());
        // super.onCreate runs between startTracing and activityCreateEndIns. Moving it outside
        // that pair would leave the creation work out of the trace.
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(Stub_SingleTop_Portrait_AppCompatActivity4.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(Stub_SingleTop_Portrait_AppCompatActivity4.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(Stub_SingleTop_Portrait_AppCompatActivity4.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported to the monitor before super, and no end marker follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(Stub_SingleTop_Portrait_AppCompatActivity4.class.getName());
        super.onStop();
    }
}

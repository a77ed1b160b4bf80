/*
 * An AppCompat proxy activity whose own code only names its plugin package and adds
 * instrumentation around lifecycle callbacks. getPluginPkgName asks DPSdkInitHelper for the
 * package name on every call. onCreate, onStart, onRestart and onResume each make an NBS call
 * before their super call and another after it, keyed by this class's name. The five other
 * numbered classes in this package repeat this body exactly, so an edit here needs to be made in
 * each of them.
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
 * 竖屏 singleTop 模式 STUB 1 AppCompact
 */
@NBSInstrumented
public class Stub_SingleTop_Portrait_AppCompatActivity1 extends GenerateProxyAppCompatActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public String getPluginPkgName() {
        // The value is not cached; each call returns whatever DPSdkInitHelper reports at that
        // moment.
        return DPSdkInitHelper.getPackageName();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace key is
        // com.bytedance.sdk.dp.stub.activity.Stub_SingleTop_Portrait_AppCompatActivity1. It is
        // taken from the class literal, so a subclass would still report this name.
        NBSTraceEngine.startTracing(Stub_SingleTop_Portrait_AppCompatActivity1.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(Stub_SingleTop_Portrait_AppCompatActivity1.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(Stub_SingleTop_Portrait_AppCompatActivity1.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(Stub_SingleTop_Portrait_AppCompatActivity1.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(Stub_SingleTop_Portrait_AppCompatActivity1.class.getName());
        super.onStop();
    }
}

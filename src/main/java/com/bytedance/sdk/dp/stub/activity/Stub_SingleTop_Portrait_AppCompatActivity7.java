/*
 * Proxy activity that leaves its real work to GenerateProxyAppCompatActivity and wraps its
 * lifecycle callbacks in NBS monitoring calls. Each override passes this class's name to a begin
 * or notify call, runs the superclass callback, then makes a matching end call where there is one.
 * getPluginPkgName answers from DPSdkInitHelper.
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

@NBSInstrumented
public class Stub_SingleTop_Portrait_AppCompatActivity7 extends GenerateProxyAppCompatActivity{
	
	public String getPluginPkgName()
	{
		// Read again on every call; this class caches nothing.
		return DPSdkInitHelper.getPackageName();
	}

	/**
	 * No code in this class reads or assigns this field.
	 */
	public NBSTraceUnit _nbs_trace;




	public Stub_SingleTop_Portrait_AppCompatActivity7()
	{
		super();
	}

	public void onCreate(Bundle savedInstanceState) {
		// Tracing begins before super.onCreate so that the superclass setup falls inside the
		// traced span.
		NBSTraceEngine.startTracing(Stub_SingleTop_Portrait_AppCompatActivity7.class.getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}



	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Pure pass-through: the superclass handles key events entirely.
		return super.onKeyDown(keyCode, event);
	}





	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(Stub_SingleTop_Portrait_AppCompatActivity7.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(Stub_SingleTop_Portrait_AppCompatActivity7.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}





	public void onStart() {
		NBSApplicationStateMonitor
				.getInstance().activityStarted(Stub_SingleTop_Portrait_AppCompatActivity7.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}





	public void onStop() {
		// Stop is reported before super.onStop, and no end call follows.
		NBSApplicationStateMonitor
				.getInstance().activityStopped(Stub_SingleTop_Portrait_AppCompatActivity7.class.getName());
		super.onStop();
	}

}

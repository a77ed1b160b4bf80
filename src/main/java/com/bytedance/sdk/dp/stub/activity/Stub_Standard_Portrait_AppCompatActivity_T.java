/*
 * Portrait proxy activity that gets its behavior from GenerateProxyAppCompatActivity and places
 * NBS calls around its create, start, restart, resume and stop callbacks. Every notice carries
 * this class's fully qualified name, so each record names this stub rather than the superclass.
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
public class Stub_Standard_Portrait_AppCompatActivity_T extends GenerateProxyAppCompatActivity{
	
	public String getPluginPkgName()
	{
		// Delegates to DPSdkInitHelper and passes any null or empty result through unchanged.
		return DPSdkInitHelper.getPackageName();
	}

	public NBSTraceUnit _nbs_trace;




	public Stub_Standard_Portrait_AppCompatActivity_T()
	{
		super();
	}

	public void onCreate(Bundle savedInstanceState) {
		// Tracing starts ahead of super.onCreate, and activityCreateEndIns closes it after that
		// call returns.
		NBSTraceEngine.startTracing(Stub_Standard_Portrait_AppCompatActivity_T.class.getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}



	public boolean onKeyDown(int keyCode, KeyEvent event){
		return super.onKeyDown(keyCode, event);
	}





	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(Stub_Standard_Portrait_AppCompatActivity_T.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	public void onResume() {
		// Resume is bracketed: the begin call names this class and the end call takes no argument.
		NBSAppInstrumentation.activityResumeBeginIns(Stub_Standard_Portrait_AppCompatActivity_T.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}





	public void onStart() {
		NBSApplicationStateMonitor
				.getInstance().activityStarted(Stub_Standard_Portrait_AppCompatActivity_T.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}





	public void onStop() {
		// Stopped is reported before super.onStop runs, and no end call follows.
		NBSApplicationStateMonitor
				.getInstance().activityStopped(Stub_Standard_Portrait_AppCompatActivity_T.class.getName());
		super.onStop();
	}

}

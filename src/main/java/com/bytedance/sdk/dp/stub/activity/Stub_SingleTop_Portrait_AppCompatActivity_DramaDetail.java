/*
 * Activity that lets GenerateProxyAppCompatActivity do the hosting and surrounds its lifecycle
 * callbacks with NBS monitoring calls tagged with this class's fully qualified name.
 * getPluginPkgName returns the package name from DPSdkInitHelper.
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
public class Stub_SingleTop_Portrait_AppCompatActivity_DramaDetail extends GenerateProxyAppCompatActivity{
	
	public String getPluginPkgName()
	{
		return DPSdkInitHelper.getPackageName();
	}

	/**
	 * Declared for the NBS instrumentation; this class's own code never uses it.
	 */
	public NBSTraceUnit _nbs_trace;




	public Stub_SingleTop_Portrait_AppCompatActivity_DramaDetail()
	{
		super();
	}

	public void onCreate(Bundle savedInstanceState) {
		// The order is start tracing, then super.onCreate, then activityCreateEndIns, so the span
		// covers the whole superclass creation.
		NBSTraceEngine.startTracing(Stub_SingleTop_Portrait_AppCompatActivity_DramaDetail.class.getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}



	public boolean onKeyDown(int keyCode, KeyEvent event){
		return super.onKeyDown(keyCode, event);
	}





	public void onRestart() {
		// The begin and end calls sit on either side of super.onRestart, so the measured interval
		// holds only the superclass work.
		NBSAppInstrumentation.activityRestartBeginIns(Stub_SingleTop_Portrait_AppCompatActivity_DramaDetail.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(Stub_SingleTop_Portrait_AppCompatActivity_DramaDetail.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}





	public void onStart() {
		// The started notice goes out before super.onStart, and activityStartEndIns then marks its
		// end.
		NBSApplicationStateMonitor
				.getInstance().activityStarted(Stub_SingleTop_Portrait_AppCompatActivity_DramaDetail.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}





	public void onStop() {
		NBSApplicationStateMonitor
				.getInstance().activityStopped(Stub_SingleTop_Portrait_AppCompatActivity_DramaDetail.class.getName());
		super.onStop();
	}

}

/*
 * Activity that closes itself as soon as it is created. It keeps NBS monitoring around its
 * lifecycle callbacks and hands new intents to PushAutoTrackHelper. It extends plain Activity
 * rather than a proxy class and never sets any content of its own.
 */
package com.huawei.openalliance.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

@NBSInstrumented
public class PPSBridgeActivity extends Activity{

	/**
	 * No code in this class uses this field.
	 */
	public NBSTraceUnit _nbs_trace;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(PPSBridgeActivity.class.getName());
		super.onCreate(savedInstanceState);
		// finish only asks for the activity to close, so onCreate carries on and
		// activityCreateEndIns still runs; Android then goes to onDestroy without calling onStart
		// or onResume.
		finish();
		NBSAppInstrumentation.activityCreateEndIns();
	}



	public boolean onKeyDown(int keyCode, KeyEvent event){
		return super.onKeyDown(keyCode, event);
	}





	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(PPSBridgeActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(PPSBridgeActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}





	public void onStart() {
		NBSApplicationStateMonitor
				.getInstance().activityStarted(PPSBridgeActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}





	public void onStop() {
		NBSApplicationStateMonitor
				.getInstance().activityStopped(PPSBridgeActivity.class.getName());
		super.onStop();
	}

	
	    @Override
		@SensorsDataInstrumented
		protected void onNewIntent(Intent intent) {
			// The superclass handles the intent first, then PushAutoTrackHelper receives this
			// activity and the same intent.
			super.onNewIntent(intent);
			PushAutoTrackHelper.onNewIntent(this, intent);
		}
	}

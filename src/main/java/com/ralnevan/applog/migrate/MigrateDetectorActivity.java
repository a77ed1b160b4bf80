/*
 * An activity with no screen logic of its own. Each overridden callback calls the framework
 * version and records the event through NBS instrumentation using this class's name. onNewIntent
 * also forwards the intent to PushAutoTrackHelper. Because the class is final, it has no
 * subclasses, so the class literal and getClass() give the same name here.
 */
package com.ralnevan.applog.migrate;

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
public final class MigrateDetectorActivity extends Activity {
	public NBSTraceUnit _nbs_trace;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The trace key is com.ralnevan.applog.migrate.MigrateDetectorActivity. startTracing must
		// precede super so that creation time is counted.
		NBSTraceEngine.startTracing(MigrateDetectorActivity.class.getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	@SensorsDataInstrumented
	protected void onNewIntent(Intent intent) {
		// super runs first so the framework has handled the intent before the push helper sees it.
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(MigrateDetectorActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(MigrateDetectorActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(MigrateDetectorActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		// Only a report before super here; there is no end call after super.onStop.
		NBSApplicationStateMonitor.getInstance().activityStopped(MigrateDetectorActivity.class.getName());
		super.onStop();
	}
}

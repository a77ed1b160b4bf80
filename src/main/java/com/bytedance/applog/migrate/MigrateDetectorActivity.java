/*
 * An Android activity with no screen logic of its own. Each overridden lifecycle callback calls
 * the framework version and records the event through the NBS instrumentation classes, using this
 * class's name. onNewIntent also passes the new intent to the Sensors Data push tracking helper
 * once the framework has handled it.
 */
package com.bytedance.applog.migrate;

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

/**
 * 迁移探测的Activity
 */
@NBSInstrumented
public final class MigrateDetectorActivity extends Activity {
	public NBSTraceUnit _nbs_trace;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate so that the framework's creation work falls inside
		// the traced span. activityCreateEndIns closes the span after super returns.
		NBSTraceEngine.startTracing(MigrateDetectorActivity.class.getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	@SensorsDataInstrumented
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// This runs after super.onNewIntent, so the helper receives the intent only after the
		// framework has delivered it.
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
		// The stop is reported before super runs. Unlike onStart, no end call follows super here.
		NBSApplicationStateMonitor.getInstance().activityStopped(MigrateDetectorActivity.class.getName());
		super.onStop();
	}
}

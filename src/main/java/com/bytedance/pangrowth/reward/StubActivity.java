/*
 * Groups three proxy activities that share one body and differ only in their base class and their
 * name. One extends GenerateProxyActivity and two extend GenerateProxyAppCompatActivity. Each
 * returns RewardSdkInitHelper.PL_NAME from getPluginPkgName. Each wraps the lifecycle callbacks it
 * overrides in NBS instrumentation calls keyed by its own class name. The names come from X.class
 * rather than getClass(), so a subclass would still report the nested class's name.
 */
package com.bytedance.pangrowth.reward;

import android.os.Bundle;
import android.view.KeyEvent;

import com.bytedance.pangle.activity.GenerateProxyActivity;
import com.bytedance.pangle.activity.GenerateProxyAppCompatActivity;
import com.bytedance.pangrowth.reward.helper.RewardSdkInitHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * The outer class extends nothing and holds no state; it only serves as a namespace. The nested
 * classes are static, so the framework can create them through their no-argument constructors
 * without needing an outer instance.
 */
public class StubActivity {

    /**
     * This is the plain-Activity variant. The two AppCompat variants below repeat its body line
     * for line.
     */
    @NBSInstrumented
    public static class Activity_main_standard extends GenerateProxyActivity {
        public NBSTraceUnit _nbs_trace;

        @Override
        public String getPluginPkgName() {
            // All three nested classes return the same constant, so they all report one plugin
            // package name.
            return RewardSdkInitHelper.PL_NAME;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Delegates unchanged; the result is whatever the base class returns.
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The trace name is the binary class name,
            // com.bytedance.pangrowth.reward.StubActivity$Activity_main_standard, with a dollar
            // sign because the class is nested.
            NBSTraceEngine.startTracing(Activity_main_standard.class.getName());
            // The begin call comes before super and the end call after it, so the traced span
            // covers the base class's creation work.
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
        }

        @Override
        public void onRestart() {
            // Uses the same begin, super, end bracket as onCreate, applied to a restart.
            NBSAppInstrumentation.activityRestartBeginIns(Activity_main_standard.class.getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        public void onResume() {
            NBSAppInstrumentation.activityResumeBeginIns(Activity_main_standard.class.getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }

        @Override
        public void onStart() {
            // The start is reported to the application state monitor before super runs, and the
            // instrumentation end marker follows.
            NBSApplicationStateMonitor.getInstance().activityStarted(Activity_main_standard.class.getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }

        @Override
        public void onStop() {
            // The stop is reported to the monitor before super. Unlike onStart, no end call
            // follows.
            NBSApplicationStateMonitor.getInstance().activityStopped(Activity_main_standard.class.getName());
            super.onStop();
        }
    }

    @NBSInstrumented
    public static class AppCompat_main_standard extends GenerateProxyAppCompatActivity {
        public NBSTraceUnit _nbs_trace;

        @Override
        public String getPluginPkgName() {
            return RewardSdkInitHelper.PL_NAME;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            NBSTraceEngine.startTracing(AppCompat_main_standard.class.getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
        }

        @Override
        public void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(AppCompat_main_standard.class.getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        public void onResume() {
            NBSAppInstrumentation.activityResumeBeginIns(AppCompat_main_standard.class.getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }

        @Override
        public void onStart() {
            NBSApplicationStateMonitor.getInstance().activityStarted(AppCompat_main_standard.class.getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }

        @Override
        public void onStop() {
            NBSApplicationStateMonitor.getInstance().activityStopped(AppCompat_main_standard.class.getName());
            super.onStop();
        }
    }

    @NBSInstrumented
    public static class AppCompat_main_singleTop1 extends GenerateProxyAppCompatActivity {
        public NBSTraceUnit _nbs_trace;

        @Override
        public String getPluginPkgName() {
            return RewardSdkInitHelper.PL_NAME;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Traces under StubActivity$AppCompat_main_singleTop1.
            NBSTraceEngine.startTracing(AppCompat_main_singleTop1.class.getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
        }

        @Override
        public void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(AppCompat_main_singleTop1.class.getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        public void onResume() {
            NBSAppInstrumentation.activityResumeBeginIns(AppCompat_main_singleTop1.class.getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }

        @Override
        public void onStart() {
            NBSApplicationStateMonitor.getInstance().activityStarted(AppCompat_main_singleTop1.class.getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }

        @Override
        public void onStop() {
            NBSApplicationStateMonitor.getInstance().activityStopped(AppCompat_main_singleTop1.class.getName());
            super.onStop();
        }
    }
}

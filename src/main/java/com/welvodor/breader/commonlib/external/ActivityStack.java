package com.welvodor.breader.commonlib.external;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * The app's open screens, the newest on top: the application registers {@link #CALLBACKS}, which
 * push each activity when it is created and remove it when it is destroyed.
 */
public final class ActivityStack {
    private static final Stack<Activity> STACK = new Stack<>();

    public static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            STACK.push(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            STACK.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    private ActivityStack() {
    }

    public static Stack<Activity> getStack() {
        return STACK;
    }
}

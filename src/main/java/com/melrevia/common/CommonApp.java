package com.melrevia.common;

import android.app.Application;
import android.content.Context;

import com.welvodor.breader.commonlib.external.ActivityStack;

/**
 * The application: holds the application context that the code reads as {@code globalContext}
 * and keeps the stack of open screens.
 */
public class CommonApp extends Application {
    public static Context globalContext;

    @Override
    public void onCreate() {
        super.onCreate();
        globalContext = this;
        registerActivityLifecycleCallbacks(ActivityStack.CALLBACKS);
    }
}

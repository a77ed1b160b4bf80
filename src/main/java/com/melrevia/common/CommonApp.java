package com.melrevia.common;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the application context that the code reads as {@code globalContext}.
 */
public class CommonApp extends Application {
    public static Context globalContext;

    @Override
    public void onCreate() {
        super.onCreate();
        globalContext = this;
    }
}

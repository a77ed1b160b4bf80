package com.zaltelio.utils;

import android.content.Context;

import com.melrevia.common.CommonApp;

/**
 * The host app's context, as the SDK reads it.
 */
public class BaseUtils {
    public static Context getContext() {
        return CommonApp.globalContext;
    }
}

package com.zaltelio.utils;

import android.content.Context;

/**
 * The SDK's stored values, e.g. "oaid".
 */
public class j {
    public static String e(String key) {
        return BaseUtils.getContext().getSharedPreferences("umn_sdk", Context.MODE_PRIVATE).getString(key, "");
    }
}

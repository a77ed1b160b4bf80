// Stand-in for the ByteDance content (DP) SDK's init helper: names the plugin its proxy screens host.
package com.bytedance.sdk.dp.impl;

public final class DPSdkInitHelper {
    private DPSdkInitHelper() {
    }

    public static String getPackageName() {
        return "com.bytedance.sdk.dp";
    }
}

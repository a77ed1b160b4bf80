// Stand-in for the ByteDance Pangrowth reward SDK's init helper: names the plugin its proxy screens host.
package com.bytedance.pangrowth.reward.helper;

public final class RewardSdkInitHelper {
    public static final String PL_NAME = "com.bytedance.pangrowth.reward";

    private RewardSdkInitHelper() {
    }
}

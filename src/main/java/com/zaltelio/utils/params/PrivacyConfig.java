package com.zaltelio.utils.params;

import java.util.List;

/**
 * The host's privacy choices for the ad networks: what they may read, and values to use instead
 * of reading them. refersh changes whenever the host changes them, so networks init again.
 */
public class PrivacyConfig {
    public static boolean isCanAppList = true;
    public static boolean isCanUseLocation = true;
    public static boolean isCanUseMacAddress = true;
    public static boolean isCanUseWifiState = true;
    public static boolean isCanUseOaid = true;
    public static boolean isCanUseReadPhoneState = true;
    public static String androidId;
    public static String imei;
    public static String mac;
    public static String oaid;
    public static List<String> applist;
    public static int refersh;
}

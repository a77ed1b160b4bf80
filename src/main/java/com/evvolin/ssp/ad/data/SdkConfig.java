package com.evvolin.ssp.ad.data;

/**
 * The SDK's settings given by the host app at init: its app id and the device's OAID.
 */
public class SdkConfig {
    public static String appId = "";
    public static String oaid = "";
}

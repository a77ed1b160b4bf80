package com.lenovo.sdk.ads;

/**
 * An ad as the API loaded it, with the server's response info that goes back with its reports.
 */
public class LoadedAd extends AdItem2 {
    public String responseInfo;
}

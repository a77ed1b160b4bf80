package com.lenovo.sdk.ads;

/**
 * One ad request: the app (aid, appId), the position (pid, posId, placementId of the network slot),
 * the loading stage, what to do after the show (postShowAction 1: report the ad's open), and the
 * server's response info of the ad loaded for it.
 */
public class AdRequest {
    public String aid;
    public String appId;
    public String pid;
    public String posId;
    public String placementId;
    public int stage;
    public int postShowAction;
    public String responseInfo;
}

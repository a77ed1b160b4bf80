package com.zaltelio.core.bean;

/**
 * One ad request: the host's parameters (devConfig, e.g. UMNNativeParams), the network slot to
 * load from and its bid floor.
 */
public class BaseAdConfig {
    public Object devConfig;
    public SdkConfig mSdkConfig;
    public int biddingFloorEcpm;
}

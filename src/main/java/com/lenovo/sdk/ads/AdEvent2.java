package com.lenovo.sdk.ads;

/**
 * An ad event: its type (101 loaded, 102 failed, 103 present, 104 exposed, 105 click, 106 close,
 * 107 reward, 108 video complete, 110 render failed, 112 tick, 113 open, 114 dismissed), the
 * error of a failure, the remaining time of a tick, and the request and ad it concerns.
 */
public class AdEvent2 {
    protected int type;
    protected AdError error;
    protected long remainingTime;
    protected AdRequest request;
    protected AdItem2 adItem;

    public int getType() {
        return type;
    }

    public AdError getError() {
        return error;
    }

    public long getRemainingTime() {
        return remainingTime;
    }
}

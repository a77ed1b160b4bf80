package com.evvolin.ssp.ad.data;

/**
 * The deep-link predict value of one ad tag: whether its app may open, popped up, launched and
 * returned, the time spent away, and the predicted value.
 */
public class DpInfo {
    public String tagId;
    public int isAllowed;
    public int isPopup;
    public int isLaunched;
    public int isReturned;
    public long duration;
    public String predictValue;
    public String extra;
    public long updateTime;
}

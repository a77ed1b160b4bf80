package com.zaltelio.core.bean;

/**
 * An ad network slot of an ad position as the SDK's config gives it.
 */
public class SdkConfig {
    /** The network's slot id. */
    public String e;
    /** 1 when the slot takes part in bidding (its bid floor is set and its price is read). */
    public int k;
}

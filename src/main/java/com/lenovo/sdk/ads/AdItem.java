package com.lenovo.sdk.ads;

/**
 * An ad a load returned: one of the SDK's own API (AdItem2) or of a network it mediates.
 */
public abstract class AdItem {
}

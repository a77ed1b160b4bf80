package com.lenovo.sdk.ads;

/**
 * The outcome of a bidding round that the host hands to an ad: the SDK passes it on to the ad.
 */
public class AdBiddingEvent {
    public boolean win;
    public int price;
}

package com.welvodor.breader.commonlib.advertisement.model;

/**
 * A native ad fetched from an ad network and kept until shown; the network adapters extend it.
 */
public abstract class CachedNativeAd {
    /** Where a click on the ad leads. */
    public String mLinkUrl;
    /** The ad's main image. */
    public String mContentImg;
}

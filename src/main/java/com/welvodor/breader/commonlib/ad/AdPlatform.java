package com.welvodor.breader.commonlib.ad;

/**
 * The ad-network adapter contract under the name of the older adapters: the same as {@link com.welvodor.breader.commonlib.advertisement.AdPlatform}.
 */
public interface AdPlatform extends com.welvodor.breader.commonlib.advertisement.AdPlatform {
}

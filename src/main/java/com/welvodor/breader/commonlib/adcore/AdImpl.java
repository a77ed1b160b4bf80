package com.welvodor.breader.commonlib.adcore;

import com.welvodor.breader.commonlib.advertisement.AdPlatform;

/**
 * The ad-network adapter contract under the name of the adcore adapters: the same as {@link AdPlatform}.
 */
public interface AdImpl extends AdPlatform {
}

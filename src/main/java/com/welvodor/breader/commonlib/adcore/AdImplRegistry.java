package com.welvodor.breader.commonlib.adcore;

import com.welvodor.breader.commonlib.advertisement.AdPlatform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The started ad-network adapters by advertiser id; the loader builds each on first use, and an
 * adapter started elsewhere can be put here for the loader to use.
 */
public class AdImplRegistry {
    public static final Map<Integer, AdPlatform> mAdImplList = new ConcurrentHashMap<>();
}

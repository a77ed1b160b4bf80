package com.welvodor.breader.commonlib.a;

import com.welvodor.breader.commonlib.advertisement.AdPlatform;

/**
 * The ad-network adapter contract under its obfuscated name: the same as {@link AdPlatform}.
 */
public interface r extends AdPlatform {
}

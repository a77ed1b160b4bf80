package com.welvodor.breader.commonlib.advertisement;

/**
 * The ad-network adapter contract under the name some adapters use: the same as {@link AdPlatform}.
 */
public interface AdProvider extends AdPlatform {
}

package com.zaltelio.material;

/**
 * The kinds of data the SDK's network layer asks its server for.
 */
public enum AdType {
    REQUESTAD
}

package com.zaltelio.adtype.nativead.common;

/**
 * A loaded native ad: its type is "1" for video, "2" for image.
 */
public interface a {
    String getAdType();
}

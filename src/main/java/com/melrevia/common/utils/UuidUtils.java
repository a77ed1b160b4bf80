package com.melrevia.common.utils;

import java.util.UUID;

/**
 * Random ids for requests and events.
 */
public final class UuidUtils {
    private UuidUtils() {
    }

    /** A new random UUID, e.g. "3f2c…-…", different on every call. */
    public static String getUuid() {
        return UUID.randomUUID().toString();
    }
}

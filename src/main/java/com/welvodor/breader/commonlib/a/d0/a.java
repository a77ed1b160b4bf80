package com.welvodor.breader.commonlib.a.d0;

import com.welvodor.breader.commonlib.advertisement.log.AdLogger;

/**
 * {@link AdLogger} under its obfuscated name.
 */
public class a {
    public static void d(String tag, String msg) {
        AdLogger.d(tag, msg);
    }
}

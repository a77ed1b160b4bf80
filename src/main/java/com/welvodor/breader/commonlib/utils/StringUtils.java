package com.welvodor.breader.commonlib.utils;

import java.util.Locale;

/**
 * Counts as short texts.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** A count, in ten thousands (w) with one decimal from 10000 on: 9999 → "9999", 12345 → "1.2w". */
    public static String countProcessToWStr(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1fw", Math.floor(count / 1000d) / 10);
    }
}

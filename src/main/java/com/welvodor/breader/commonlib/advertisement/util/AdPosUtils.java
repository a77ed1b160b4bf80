package com.welvodor.breader.commonlib.advertisement.util;

import com.welvodor.breader.commonlib.config.AdPositionConfig;

import java.util.Arrays;

/**
 * Rules on the app's ad positions.
 */
public final class AdPosUtils {
    private AdPosUtils() {
    }

    /** Whether the position is one of the reading page's, as the app's position config lists them. */
    public static boolean isBookViewAdPos(int adPos) {
        return Arrays.asList(AdPositionConfig.getInstance().getBookViewAdPosInfo().split(",")).contains(String.valueOf(adPos));
    }
}

package com.welvodor.breader.commonlib.log.sensordatalog;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

/**
 * Helpers of the ad events: the category (e.g. "splash") that an ad's statistics carry.
 */
public final class BKEventUtils {
    private BKEventUtils() {
    }

    public static void setupAdCategory(AdConfigModel.AdPosItem adPosItem, String category) {
        adPosItem.putStatParam("adCategory", category);
    }
}

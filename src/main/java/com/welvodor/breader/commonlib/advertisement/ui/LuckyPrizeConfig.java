package com.welvodor.breader.commonlib.advertisement.ui;

import com.melrevia.common.utils.PreferenceUtils;

/**
 * Which lucky-prize version the app runs, as the server's config stored it.
 */
public final class LuckyPrizeConfig {
    private LuckyPrizeConfig() {
    }

    public static boolean useNewLuckyPrize() {
        return PreferenceUtils.getPreferences("KEY_USE_NEW_LUCKY_PRIZE", false);
    }
}

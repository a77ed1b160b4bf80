package com.welvodor.breader.commonlib.theme;

import com.melrevia.common.utils.PreferenceUtils;

/**
 * Whether the app shows its night theme (the "SettingThemeNight" setting).
 */
public final class NightModeUtils {
    private NightModeUtils() {
    }

    public static boolean isNight() {
        return PreferenceUtils.getPreferences("SettingThemeNight", false);
    }
}

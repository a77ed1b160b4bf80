package com.welvodor.breader.commonlib.advertisement.util.deeplink;

import com.melrevia.common.utils.PreferenceUtils;

/**
 * The source of the deep link that last opened the app, which the ads' statistics carry ("" when
 * the app was not opened by one).
 */
public final class DeepLinkUtils {
    public static final String KEY_DEEP_LINK_SOURCE = "KEY_DEEP_LINK_SOURCE";

    private DeepLinkUtils() {
    }

    public static String getDeepLinkSource() {
        return PreferenceUtils.getPreferences(KEY_DEEP_LINK_SOURCE, "");
    }
}

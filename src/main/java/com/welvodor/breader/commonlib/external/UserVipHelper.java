package com.welvodor.breader.commonlib.external;

import com.melrevia.common.utils.PreferenceUtils;

/**
 * The user's VIP state, as the server last reported it, and the app's own protocol pages.
 */
public final class UserVipHelper {
    public static final String KEY_VIP_INFO = "KEY_VIP_INFO";
    public static final String KEY_NEED_BIND_PHONE = "KEY_NEED_BIND_PHONE";
    public static final String KEY_HAS_VIP_EXPERIENCE = "KEY_HAS_VIP_EXPERIENCE";

    private UserVipHelper() {
    }

    /** True when the server asks this user to bind a phone number. */
    public static boolean needBindPhone() {
        return PreferenceUtils.getPreferences(KEY_NEED_BIND_PHONE, false);
    }

    /** The privacy protocol page shipped with the app. */
    public static String getSecretProtocol() {
        return "https://h5.example/secret_protocol.html";
    }

    /** The user protocol page shipped with the app. */
    public static String getUserProtocol() {
        return "https://h5.example/user_protocol.html";
    }

    /** Keeps whether the user already had the VIP trial, as the server reported it. */
    public static void setHasVipExperience(boolean hasVipExperience) {
        PreferenceUtils.setPreferences(KEY_HAS_VIP_EXPERIENCE, hasVipExperience);
    }
}

package com.welvodor.breader.commonlib.advertisement;

import com.melrevia.common.utils.PreferenceUtils;

/**
 * Whether this user is one the server limits ads for (such users are shown no ads and are let
 * through where ads would unlock something), as the server's user config stored it.
 */
public final class UserAdLimit {
    private static final UserAdLimit INSTANCE = new UserAdLimit();

    private UserAdLimit() {
    }

    public static UserAdLimit getInstance() {
        return INSTANCE;
    }

    public boolean userLimit() {
        return PreferenceUtils.getPreferences("KEY_USER_AD_LIMIT", false);
    }
}

package com.welvodor.breader.commonlib.external;

import com.melrevia.common.utils.PreferenceUtils;

/**
 * The ad user group the server assigned to this user, kept in the preferences; 0 until assigned.
 */
public final class UserGroupManager {
    private static final UserGroupManager INSTANCE = new UserGroupManager();

    private UserGroupManager() {
    }

    public static UserGroupManager getInstance() {
        return INSTANCE;
    }

    public int getUserGroupType() {
        return PreferenceUtils.getPreferences("KEY_USER_GROUP_TYPE", 0);
    }
}

package com.welvodor.breader.commonlib.external;

import com.melrevia.common.utils.PreferenceUtils;
import com.melrevia.common.utils.UuidUtils;

/**
 * The user as the analytics see them: the chosen channel, a visitor id made once per install, and a
 * session id made once per app start.
 */
public final class UserInfo {
    /** The login token, stored by the login screen. */
    public static final String KEY_LOGIN_TOKEN = "KEY_LOGIN_TOKEN";
    private static final UserInfo INSTANCE = new UserInfo();
    private static final String SESSION = UuidUtils.getUuid();

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    /** The reading channel the user chose ("0" default, "1" male, "2" female), or null before. */
    public String getUserSex() {
        return PreferenceUtils.getPreferences(AppInitManager.KEY_SEX_SELECTION);
    }

    /** True while the login screen's token is stored (the user logged in and did not log out). */
    public boolean isUserLogin() {
        return PreferenceUtils.getPreferences(KEY_LOGIN_TOKEN) != null;
    }

    public static synchronized String getVisitorId() {
        String visitorId = PreferenceUtils.getPreferences("KEY_VISITOR_ID");
        if (visitorId == null) {
            visitorId = UuidUtils.getUuid();
            PreferenceUtils.setPreferences("KEY_VISITOR_ID", visitorId);
        }
        return visitorId;
    }

    public static String getSession() {
        return SESSION;
    }
}

package com.welvodor.breader.commonlib.external;

import com.melrevia.common.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's membership, from the VIP state the server last reported (kept by
 * VipInfoRefreshRequest under {@link UserVipHelper#KEY_VIP_INFO}).
 */
public final class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /** True while the user's monthly VIP has not expired. */
    public boolean isMonthVipUser() {
        String vipInfo = PreferenceUtils.getPreferences(UserVipHelper.KEY_VIP_INFO);
        if (vipInfo == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(vipInfo);
            return json.optBoolean("isVip") && json.optLong("vipExpireTime") > System.currentTimeMillis();
        } catch (JSONException e) {
            return false;
        }
    }
}

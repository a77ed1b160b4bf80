/*
 * Sends a GET to user/vipInfo as soon as it is built. When the answer parses, it saves both the
 * raw JSON and its needBindPhone flag to the preferences, then returns the parsed object.
 */
package com.welvodor.breader.commonlib.request;

import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.external.UserVipHelper;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ResultListener;

import org.json.JSONObject;

/**
 * Fetches the user's VIP state and keeps it for {@link UserVipHelper}. The listener may be null.
 */
public class VipInfoRefreshRequest extends HttpRequest {

    public VipInfoRefreshRequest(ResultListener listener) {
        super(listener);
        get("user/vipInfo", null);
    }

    @Override
    public Object onParserTask(String data) throws Exception {
        // Parsing comes first, so a reply that is not a JSON object throws before either
        // preference is written.
        JSONObject vipInfo = new JSONObject(data);
        PreferenceUtils.setPreferences(UserVipHelper.KEY_VIP_INFO, data);
        // optBoolean saves false when needBindPhone is missing or not a boolean.
        PreferenceUtils.setPreferences(UserVipHelper.KEY_NEED_BIND_PHONE, vipInfo.optBoolean("needBindPhone"));
        return vipInfo;
    }
}

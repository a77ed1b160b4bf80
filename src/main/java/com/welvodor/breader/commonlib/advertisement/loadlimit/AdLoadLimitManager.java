package com.welvodor.breader.commonlib.advertisement.loadlimit;

import com.melrevia.common.utils.CommonUtils;
import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.config.ConfigManager;

import org.json.JSONObject;

/**
 * How many ads a day each network may be asked for: the app's settings "adLoadLimit" give the
 * number by the network's advertiser id; a network without one has no limit.
 */
public class AdLoadLimitManager {
    private static final AdLoadLimitManager INSTANCE = new AdLoadLimitManager();

    public static AdLoadLimitManager getInstance() {
        return INSTANCE;
    }

    /**
     * Counts one load of the network today; true when today's loads had already reached the
     * limit (the load is then not made, and not counted).
     */
    public synchronized boolean checkAdLoadLimitState(int advertiserId, AdInfoBean.AdPosItem adPosItem) {
        JSONObject limits = ConfigManager.getInstance().getConfig().optJSONObject("adLoadLimit");
        int limit = limits == null ? 0 : limits.optInt(String.valueOf(advertiserId));
        if (limit <= 0) {
            return false;
        }
        String key = "AD_LOAD_COUNT_" + advertiserId + "_" + CommonUtils.getCurrentDate();
        int count = PreferenceUtils.getPreferences(key, 0);
        if (count >= limit) {
            return true;
        }
        PreferenceUtils.setPreferences(key, count + 1);
        return false;
    }
}

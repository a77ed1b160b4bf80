package com.welvodor.breader.commonlib.external;

import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.config.ConfigManager;

import org.json.JSONObject;

/**
 * The Sigmob app id and key of the app's settings: the app id among the networks' app ids
 * ("adSdkAppIds"), the key as "sigmobAppKey"; and the user's VIP trial that the charge info told.
 */
public final class AdConfig {
    private AdConfig() {
    }

    public static String getSigmobAppIdAppId() {
        JSONObject appIds = ConfigManager.getInstance().getConfig().optJSONObject("adSdkAppIds");
        return appIds == null ? "" : appIds.optString(String.valueOf(AdLoader.ADVERTISER_SIGMOB));
    }

    public static String getsSigmobAppKey() {
        return ConfigManager.getInstance().getConfig().optString("sigmobAppKey");
    }

    /** Whether the user has had the VIP trial, as the charge info said. */
    public static void setHasVipExperience(boolean hasVipExperience) {
        PreferenceUtils.setPreferences("KEY_HAS_VIP_EXPERIENCE", hasVipExperience);
    }
}

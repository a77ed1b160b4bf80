package com.welvodor.breader.commonlib.helper;

import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.config.ChipConfigManager;
import com.welvodor.breader.commonlib.http.listener.DownloadListener;
import com.welvodor.breader.commonlib.http.okhttp.HttpManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

/**
 * Keeps local copies of the chip rewards' big images and knows the z-chip groups, both from the
 * chip settings.
 */
public class ChipHelper {
    private static final ChipHelper INSTANCE = new ChipHelper();
    private static final String KEY_REWARD_IMG = "KEY_CHIP_REWARD_IMG_";

    public static ChipHelper getInstance() {
        return INSTANCE;
    }

    /** The local copy of a reward's big image; "" before one was downloaded. */
    public String getCachedRewardImgPath(int id) {
        return PreferenceUtils.getPreferences(KEY_REWARD_IMG + id, "");
    }

    /** Downloads the big images of the configured rewards that have no local copy. */
    public void cacheChipRewardImg() {
        JSONArray rewards = ChipConfigManager.getInstance().getChipConfig().optJSONArray("rewards");
        for (int i = 0; rewards != null && i < rewards.length(); i++) {
            JSONObject reward = rewards.optJSONObject(i);
            int id = reward.optInt("id");
            if (new File(getCachedRewardImgPath(id)).isFile()) {
                continue;
            }
            String name = "chip_reward_" + id;
            HttpManager.getInstance().downloadAppStaticFile(reward.optString("bigImgUrl"), name, new DownloadListener() {
                @Override
                public void downloadSuccess() {
                    PreferenceUtils.setPreferences(KEY_REWARD_IMG + id, new File(CommonApp.globalContext.getFilesDir(), name).getPath());
                }

                @Override
                public void downloadFail() {
                }
            });
        }
    }

    public boolean isZChipGroup(int rewardGroup) {
        JSONArray groups = ChipConfigManager.getInstance().getChipConfig().optJSONArray("zChipGroups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            if (groups.optInt(i) == rewardGroup) {
                return true;
            }
        }
        return false;
    }
}

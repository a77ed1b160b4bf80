package com.welvodor.breader.commonlib.config;

import org.json.JSONObject;

/**
 * The chip (fragment) settings: "chip" among the app's settings from the server.
 */
public class ChipConfigManager {
    private static final ChipConfigManager INSTANCE = new ChipConfigManager();

    public static ChipConfigManager getInstance() {
        return INSTANCE;
    }

    /** "readRewardChipTip", "zChipGroups" and "rewards" ({id, bigImgUrl}); empty when unset. */
    public JSONObject getChipConfig() {
        JSONObject chip = ConfigManager.getInstance().getConfig().optJSONObject("chip");
        return chip == null ? new JSONObject() : chip;
    }

    /** What reading on may give, e.g. "金色". */
    public String getReadRewardChipTip() {
        return getChipConfig().optString("readRewardChipTip");
    }
}

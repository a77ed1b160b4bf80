package com.welvodor.breader.commonlib.advertisement;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.http.HttpRequest;

import java.util.List;

/**
 * The ad positions' levels from the server ({@link AdInfoBean}), kept in the preferences between
 * runs.
 */
public class AdInfoManager {
    public static final String KEY_AD_INFO = "KEY_AD_INFO";
    private static final AdInfoManager INSTANCE = new AdInfoManager();
    private String parsedJson;
    private SparseArray<AdInfoBean.AdInfoWrapper> wrappers = new SparseArray<>();

    public static AdInfoManager getInstance() {
        return INSTANCE;
    }

    /** Fetches the ad positions again; a failure keeps the stored ones. */
    public void requestAdInfo() {
        new HttpRequest(null) {
            {
                get("ad/info", null);
            }

            @Override
            public Object onParserTask(String data) {
                new Gson().fromJson(data, AdInfoBean.class);
                PreferenceUtils.setPreferences(KEY_AD_INFO, data);
                synchronized (AdInfoManager.this) {
                    parsedJson = null;
                }
                return data;
            }
        };
    }

    /** The levels of an ad position; null when the server configured none. */
    public synchronized AdInfoBean.AdInfoWrapper getAdInfoWrapper(int adPos) {
        String json = PreferenceUtils.getPreferences(KEY_AD_INFO, "{}");
        if (!json.equals(parsedJson)) {
            wrappers = new SparseArray<>();
            AdInfoBean bean = new Gson().fromJson(json, AdInfoBean.class);
            for (AdInfoBean.AdInfoWrapper wrapper : bean.adPosList) {
                wrappers.put(wrapper.adPos, wrapper);
            }
            parsedJson = json;
        }
        return wrappers.get(adPos);
    }

    /**
     * The ad position as the old config has it: all its code positions (price levels, bidding,
     * bottom) in one list; null when the server configured none.
     */
    public AdConfigModel.AdPosInfo getAdPosInfo(int adPos) {
        AdInfoBean.AdInfoWrapper wrapper = getAdInfoWrapper(adPos);
        AdInfoBean.AdConfigLevel levels = wrapper == null ? null : wrapper.getLevels();
        if (levels == null) {
            return null;
        }
        AdConfigModel.AdPosInfo info = new AdConfigModel.AdPosInfo();
        info.adPos = adPos;
        if (levels.getPriceLevel() != null) {
            for (AdInfoBean.SubPriceLevel subLevel : levels.getPriceLevel().getMSubPriceLevelLevels()) {
                info.adList.addAll(subLevel.getAds());
            }
        }
        if (levels.getBiddingLevel() != null) {
            info.adList.addAll(levels.getBiddingLevel().getAds());
        }
        if (levels.getBottomLevel() != null) {
            info.adList.addAll(levels.getBottomLevel().getAds());
        }
        info.hasData = info.adList.isEmpty() ? AdConfigManager.NO_AD_DATA : AdConfigManager.HAVE_AD_DATA;
        return info;
    }

    /** Drops the position's data until the ad server's positions, fetched again, bring it back. */
    public synchronized void removeAndSupplyAdData(int adPos) {
        getAdInfoWrapper(adPos);
        wrappers.remove(adPos);
        requestAdInfo();
    }

    /** The first code position of an ad position (price levels first, then bidding, bottom). */
    public AdInfoBean.AdPosItem getAdPosItemData(int adPos) {
        AdInfoBean.AdInfoWrapper wrapper = getAdInfoWrapper(adPos);
        AdInfoBean.AdConfigLevel levels = wrapper == null ? null : wrapper.getLevels();
        if (levels == null) {
            return null;
        }
        if (levels.getPriceLevel() != null) {
            for (AdInfoBean.SubPriceLevel subLevel : levels.getPriceLevel().getMSubPriceLevelLevels()) {
                if (!subLevel.getAds().isEmpty()) {
                    return subLevel.getAds().get(0);
                }
            }
        }
        AdInfoBean.AdPosItem item = first(levels.getBiddingLevel() == null ? null : levels.getBiddingLevel().getAds());
        return item != null ? item : first(levels.getBottomLevel() == null ? null : levels.getBottomLevel().getAds());
    }

    private static AdInfoBean.AdPosItem first(List<AdInfoBean.AdPosItem> ads) {
        return ads == null || ads.isEmpty() ? null : ads.get(0);
    }
}

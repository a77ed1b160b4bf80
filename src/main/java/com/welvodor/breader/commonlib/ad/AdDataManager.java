package com.welvodor.breader.commonlib.ad;

import com.welvodor.breader.commonlib.advertisement.AdInfoManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.LocalStaticConfig;

/**
 * Requests the ads' data: the ad server's positions, and the bottom ads' config.
 */
public class AdDataManager {
    private static final AdDataManager INSTANCE = new AdDataManager();

    public static AdDataManager getInstance() {
        return INSTANCE;
    }

    public void initAdData() {
        AdInfoManager.getInstance().requestAdInfo();
    }

    /** The ad server's levels, bottom levels with them, and the bottom positions' config. */
    public void requestBottomAdData() {
        AdInfoManager.getInstance().requestAdInfo();
        AdConfigManager.requestAdListConfigInternal(AdConfigManager.REQUEST_FLAG.BOTTOM_AD, LocalStaticConfig.BOTTOM_AD, null);
    }
}

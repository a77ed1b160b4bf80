package com.welvodor.breader.commonlib.ad;

import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

/**
 * The ad statistics of {@link AdLoader#adStatistics(String, AdConfigModel.AdPosItem)} under
 * another name.
 */
public class AdStatUtils {
    public static void adStatistics(String event, AdConfigModel.AdPosItem adPosItem) {
        AdLoader.adStatistics(event, adPosItem);
    }
}
